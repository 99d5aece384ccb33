/*
 * Holds the main screen's views, found once and passed in, so MainActivity and its listeners reach
 * them by field instead of looking them up again; ClickAction, for one, reads frameLayout and
 * draws it into a bitmap to export it.
 */
package com.welsavex.base;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.welsavex.film.view.ImageFrameLayout;

/**
 * The views of main_activity that MainActivity uses.
 */
public final class ActivityMainBinding {
    public final ConstraintLayout root;
    public final MaterialTextView actionBtn;
    public final MaterialTextView exportBtn;
    public final RecyclerView filterRv;
    /**
     * The framed photo as it appears on screen; its drawn pixels, at its laid-out size, are what
     * gets saved.
     */
    public final ImageFrameLayout frameLayout;
    public final RecyclerView listRv;
    public final ConstraintLayout panelLayout;
    public final RecyclerView patternRv;
    public final AppCompatImageView photoIv;

    /**
     * Stores the views as given, with no null checks; the caller must pass views of main_activity
     * in this order.
     */
    public ActivityMainBinding(ConstraintLayout root, MaterialTextView actionBtn, MaterialTextView exportBtn,
            RecyclerView filterRv, ImageFrameLayout frameLayout, RecyclerView listRv, ConstraintLayout panelLayout,
            RecyclerView patternRv, AppCompatImageView photoIv) {
        this.root = root;
        this.actionBtn = actionBtn;
        this.exportBtn = exportBtn;
        this.filterRv = filterRv;
        this.frameLayout = frameLayout;
        this.listRv = listRv;
        this.panelLayout = panelLayout;
        this.patternRv = patternRv;
        this.photoIv = photoIv;
    }
}
