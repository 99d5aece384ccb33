/*
 * Blocking work chosen by code, where every code but 0 saves. Reading the uri once proves access
 * before it is used. Saving inserts a MediaStore row, writes the JPEG into it and returns the
 * row's uri.
 */
package com.welsavex.base;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

/**
 * Code 0 checks that a picked image can be read and gives its uri back; code 1 saves a bitmap to
 * the gallery as a JPEG and gives the new image's uri.
 */
public final class UriSource implements Callable<Uri> {
    public final int code;
    public final Object value;

    public UriSource(int code, Object value) {
        this.code = code;
        this.value = value;
    }

    @Override
    public Uri call() throws IOException {
        ContentResolver resolver = AppHolder.getApp().getContentResolver();
        if (code == 0) {
            Uri uri = (Uri) value;
            // The stream is opened only to test access and is closed at once by
            // try-with-resources; a null stream is reported as FileNotFoundException.
            try (InputStream in = resolver.openInputStream(uri)) {
                if (in == null) {
                    throw new FileNotFoundException(uri.toString());
                }
            }
            return uri;
        }
        ContentValues values = new ContentValues();
        // The name includes the current time in milliseconds, so repeated saves get distinct
        // names.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "frame_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // RELATIVE_PATH is MediaStore's column from API 29, and it places the file under Pictures.
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            throw new IOException("The gallery refused the image");
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            // JPEG quality is 95 out of 100. A null stream or a failed compress is raised as
            // IOException, so the caller's error path runs.
            if (out == null || !((Bitmap) value).compress(Bitmap.CompressFormat.JPEG, 95, out)) {
                throw new IOException("The image could not be written");
            }
        }
        return uri;
    }
}
