/*
 * Plain holder for one item layout: nothing here inflates or binds, it only keeps the root and its
 * two views so they can be reached again on each bind.
 */
package com.welsavex.base;

import android.view.View;

/**
 * An item's root view and the two views bound in it; the code names the layout.
 */
public final class BindingHolder {
    public final View rootView;
    public final View firstView;
    public final View secondView;
    public final int code;

    public BindingHolder(View rootView, View firstView, View secondView, int code) {
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.code = code;
    }
}
