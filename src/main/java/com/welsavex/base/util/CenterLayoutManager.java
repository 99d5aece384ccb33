/*
 * A LinearLayoutManager whose smooth scrolls center the target item.
 */
package com.welsavex.base.util;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Scrolls an item to the middle of the list rather than to its start.
 */
public final class CenterLayoutManager extends LinearLayoutManager {
    public CenterLayoutManager(int orientation) {
        super(orientation);
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // Gives the distance from the view's center to the box's center. A box from 0 to 1000 and
        // a view from 800 to 1000 give 500 - 900 = -400, which moves the view 400 to the left.
        // snapPreference is ignored.
        return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
    }
}
