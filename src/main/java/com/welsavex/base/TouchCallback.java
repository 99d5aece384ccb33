/*
 * Drag rules for TouchHelper: a view can be grabbed only once FilmData has a bitmap, and its
 * position is clamped to precomputed bounds. Every move is written back into FilmData and into the
 * photo's layout params.
 */
package com.welsavex.base;

import android.view.View;
import android.widget.FrameLayout;

import com.welsavex.film.view.ImageFrameLayout;

/**
 * Code 1: the photo in an ImageFrameLayout moves within the bounds that layoutFrame computed, and
 * its position is kept in FilmData's offsets (0 to 1 of the overflow) and the photo's margins.
 */
public final class TouchCallback {
    public final int code;
    public final View view;

    public TouchCallback(int code, View view) {
        this.code = code;
        this.view = view;
    }

    private FilmData data() {
        return ((ImageFrameLayout) view).getFilmData();
    }

    /**
     * The clamp methods run only for a captured view, which has passed this check, so data() is
     * non-null there.
     */
    public boolean tryCaptureView(View child) {
        return data() != null && data().bitmap != null;
    }

    public int clampViewPositionHorizontal(View child, int left) {
        // When minLeft equals horizontalMargin, the photo cannot move sideways.
        return Math.max(data().minLeft, Math.min(left, data().horizontalMargin));
    }

    public int clampViewPositionVertical(View child, int top) {
        return Math.max(data().minTop, Math.min(top, data().topMargin));
    }

    public void onViewPositionChanged(View child, int left, int top) {
        FilmData data = data();
        int rangeX = data.horizontalMargin - data.minLeft;
        int rangeY = data.topMargin - data.minTop;
        // Offset 0 means the photo sits at its margin and 1 means it sits at the far limit. With
        // horizontalMargin 40 and minLeft -60, left -10 gives (40 + 10) / 100 = 0.5. A range of
        // zero or less gives 0 rather than dividing by it.
        data.offsetX = rangeX > 0 ? (data.horizontalMargin - left) / (float) rangeX : 0f;
        data.offsetY = rangeY > 0 ? (data.topMargin - top) / (float) rangeY : 0f;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) child.getLayoutParams();
        // The margins are stored as well, because the next layout pass would undo a position set
        // only by offsetting.
        params.leftMargin = left;
        params.topMargin = top;
        child.setLayoutParams(params);
    }
}
