/*
 * Handles a row tap in the frame-type dialog; the row chosen decides the frame, then the pending
 * image is set and loaded.
 */
package com.welsavex.base;

import android.content.DialogInterface;
import android.net.Uri;

import com.welsavex.film.MainActivity;

/**
 * The frame type chosen for a shared image: the image then loads in that frame.
 */
public final class ExportDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final FrameType[] frameTypes;
    public final Uri uri;

    public ExportDialogListener(MainActivity activity, FrameType[] frameTypes, Uri uri) {
        this.activity = activity;
        this.frameTypes = frameTypes;
        this.uri = uri;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the tapped row, so frameTypes must list types in the dialog's row order.
        activity.data.frameType = frameTypes[which];
        // The type is set first so the load that follows sees it.
        activity.setImageUri(uri);
        activity.loadPendingImage();
    }
}
