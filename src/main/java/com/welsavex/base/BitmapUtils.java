/*
 * Turns a photo's uri into a bitmap of useful size and filters or rescales it; readSize runs first
 * so decodeSampled can pick its sample size from the real dimensions, as DecodeTask does.
 */
package com.welsavex.base;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Size;

import java.io.IOException;
import java.io.InputStream;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public final class BitmapUtils {
    /** Renders the bitmap through the filter with OpenGL ES 2. */
    public static Bitmap applyFilter(Bitmap bitmap, GPUImageFilter filter, boolean recycle) {
        // A new GPUImage per call; with recycle true the input bitmap is recycled once the
        // filtered copy is made, so callers must not use it afterwards.
        GPUImage image = new GPUImage(AppHolder.getApp());
        image.setFilter(filter);
        return image.getBitmapWithFilterApplied(bitmap, recycle);
    }

    public static Bitmap scale(Bitmap bitmap, float scaleX, float scaleY) {
        // Rounded and kept at least 1, since createScaledBitmap rejects a zero size: a width of 3
        // at scale 0.1 rounds to 0 and becomes 1.
        int width = Math.max(1, Math.round(bitmap.getWidth() * scaleX));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scaleY));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** The size of the image at uri, read without decoding it. */
    public static Size readSize(ContentResolver resolver, Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read; decodeStream then returns null and just fills outWidth and
        // outHeight.
        options.inJustDecodeBounds = true;
        try (InputStream in = resolver.openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        // A stream that can't be read as an image leaves the sizes at -1, so this check is how a
        // non-image is caught.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Not an image: " + uri);
        }
        return new Size(options.outWidth, options.outHeight);
    }

    /**
     * Decodes the image at the largest power-of-two reduction that still covers the wanted size.
     */
    public static Bitmap decodeSampled(ContentResolver resolver, Uri uri, Size imageSize, Size wanted) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles while the next halving still covers both sides: 4000×3000 for 1000×700 tries 2
        // (2000×1500) and 4 (1000×750), stops at 8 (500×375), and decodes at 4; an image smaller
        // than wanted keeps 1.
        while (imageSize.getWidth() / (options.inSampleSize * 2) >= wanted.getWidth()
                && imageSize.getHeight() / (options.inSampleSize * 2) >= wanted.getHeight()) {
            options.inSampleSize *= 2;
        }
        try (InputStream in = resolver.openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            if (bitmap == null) {
                throw new IOException("Not an image: " + uri);
            }
            return bitmap;
        }
    }
}
