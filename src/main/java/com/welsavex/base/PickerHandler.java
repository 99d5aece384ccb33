/*
 * Handles a pattern tap by moving the selection to the tapped item and applying its style to the
 * shared data.
 */
package com.welsavex.base;

import com.welsavex.film.MainActivity;

/**
 * A frame pattern chosen: it becomes the frame's style and the frame redraws.
 */
public final class PickerHandler implements OnItemClickListener<PatternItem> {
    public final MainActivity activity;

    public PickerHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(PatternItem item) {
        FilmData data = activity.data;
        // Clearing every flag first leaves exactly one pattern selected.
        for (PatternItem pattern : data.patterns) {
            pattern.isSelected = false;
        }
        item.isSelected = true;
        data.frameStyle = item.style;
        // The whole list is rebound because both the old and the new selected rows change.
        activity.binding.patternRv.getAdapter().notifyDataSetChanged();
        activity.binding.frameLayout.invalidate();
    }
}
