/*
 * Holds everything MainActivity edits: one filter item per effect and one pattern item per style,
 * with exactly one of each marked selected, the photo and its load flags, and the sizes and
 * margins of the current layout. The constructor and createFromParcel both keep the
 * single-selection rule, and reset clears only the photo side. Restored instances come from
 * CREATOR and carry just the choices.
 */
package com.welsavex.base;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Size;

import java.util.ArrayList;
import java.util.List;

/**
 * The editing state of MainActivity. Only the choices are parcelled (the photo, frame type, style,
 * filter and offsets); sizes and the bitmap are made again after a recreation.
 */
public final class FilmData implements Parcelable {
    public static final float BORDER_WIDTH = 2f;
    public static final float SHADOW_RADIUS = 6f;

    /**
     * Built in EffectType order, so a filter's list index equals its type's ordinal.
     */
    public final List<FilterItem> filters = new ArrayList<>();
    /**
     * Built in FrameStyle order, so the ordinal written for the style is also its index here.
     */
    public final List<PatternItem> patterns = new ArrayList<>();
    public FilterItem selectedFilter;
    public FrameType frameType = FrameType.INSTANT;
    public FrameStyle frameStyle;

    public Uri photoUri;
    public Uri pendingUri;
    public boolean hasPendingUri;
    public boolean needsLayout;
    public boolean isLoading;
    public Size viewSize;
    public Size imageSize;
    public Bitmap bitmap;

    public int frameWidth;
    public int frameHeight;
    public int imageAreaWidth;
    public int imageAreaHeight;
    public int photoWidth;
    public int photoHeight;
    public int horizontalMargin;
    public int topMargin;
    public int minLeft;
    public int minTop;
    /** How far the photo is dragged, 0 to 1 of its overflow on each axis. */
    public float offsetX;
    public float offsetY;

    /**
     * Starts with the first filter and the first style selected, which are NONE and WHITE.
     */
    public FilmData() {
        for (EffectType type : EffectType.values()) {
            filters.add(new FilterItem(type));
        }
        for (FrameStyle style : FrameStyle.values()) {
            patterns.add(new PatternItem(style));
        }
        selectFilter(0);
        selectStyle(0);
    }

    private void selectFilter(int index) {
        selectedFilter = filters.get(index);
        selectedFilter.isSelected = true;
    }

    private void selectStyle(int index) {
        PatternItem item = patterns.get(index);
        item.isSelected = true;
        frameStyle = item.style;
    }

    /** Forgets the photo and everything laid out for it; the choices stay. */
    public void reset() {
        // viewSize, the layout ints and isLoading are left as they are.
        photoUri = null;
        pendingUri = null;
        hasPendingUri = false;
        imageSize = null;
        bitmap = null;
        offsetX = 0f;
        offsetY = 0f;
        for (FilterItem item : filters) {
            // Cleared too, so no filter item keeps a uri from the old photo.
            item.imageUri = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order here is the read order in createFromParcel; both must change together.
        out.writeParcelable(photoUri, flags);
        // Ordinals are stored, so reordering FrameType or FrameStyle constants changes what saved
        // state means.
        out.writeInt(frameType.ordinal());
        out.writeInt(frameStyle.ordinal());
        // The list index, which matches EffectType order.
        out.writeInt(filters.indexOf(selectedFilter));
        out.writeFloat(offsetX);
        out.writeFloat(offsetY);
    }

    public static final Creator<FilmData> CREATOR = new Creator<FilmData>() {
        @Override
        public FilmData createFromParcel(Parcel in) {
            // The new object already has index 0 marked from the constructor.
            FilmData data = new FilmData();
            data.photoUri = in.readParcelable(Uri.class.getClassLoader());
            data.frameType = FrameType.values()[in.readInt()];
            // Cleared first so only the restored style and filter end up marked: a saved style 4
            // selects KRAFT and unmarks WHITE.
            data.patterns.get(0).isSelected = false;
            data.selectStyle(in.readInt());
            data.selectedFilter.isSelected = false;
            data.selectFilter(in.readInt());
            data.offsetX = in.readFloat();
            data.offsetY = in.readFloat();
            return data;
        }

        @Override
        public FilmData[] newArray(int size) {
            return new FilmData[size];
        }
    };
}
