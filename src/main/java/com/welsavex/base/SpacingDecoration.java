/*
 * Sets each item's offsets in a RecyclerView so that the first item gets start before it and every
 * later item gets space before it. Only the last item gets end after it, and all gaps run along
 * the layout manager's orientation.
 */
package com.welsavex.base;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts start before the first item, space between items and end after the last, along the list.
 */
public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final int space;
    public final int start;
    public final int end;

    public SpacingDecoration(int space, int start, int end) {
        this.space = space;
        this.start = start;
        this.end = end;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        // With space 8, start 16 and end 24, a three-item list lays out as 16, item, 8, item, 8,
        // item, 24.
        int before = position == 0 ? start : space;
        // In a one-item list, position 0 is both first and last, so it gets start before it and
        // end after it.
        int after = position == parent.getAdapter().getItemCount() - 1 ? end : 0;
        if (parent.getLayoutManager().orientation == RecyclerView.VERTICAL) {
            outRect.set(0, before, 0, after);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }
}
