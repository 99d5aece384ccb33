/*
 * Static helpers shared by the tests: image writes a JPEG of a given size and returns its file
 * uri, load hands that uri to MainActivity as a picker result and waits until it is shown, waitFor
 * idles the main looper until a condition holds, and dump prints the visible view tree. They are
 * used in that order: image, then load, which relies on waitFor.
 */
package com.welsavex.film;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/** Test helpers: waiting for io work, making an image file, and printing a screen. */
public final class Screens {
    /** Runs the main looper until the condition holds (io work finishes on its own threads). */
    public static void waitFor(BooleanSupplier condition) {
        // Allows ten seconds in all; idling first lets results posted from background threads run
        // before the condition is read, and a condition that is already true returns after a
        // single idle.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked only after the condition, so a condition met at the last
            // moment still passes.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A JPEG file of the given size, as a file uri. */
    public static Uri image(File dir, int width, int height) throws IOException {
        // The name comes from the size, so two images of one size in the same folder share one
        // file.
        File file = new File(dir, "photo_" + width + "x" + height + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // One colour on every pixel, so the file decodes to a plain image of exactly width by
        // height.
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    /** Picks the image as the picker would return it, and waits until it is laid out. */
    public static MainActivity load(ActivityController<MainActivity> controller, Uri uri) {
        MainActivity activity = controller.get();
        // Calls onActivityResult directly with request code 1, the code the picker is started
        // with, bypassing the picker itself.
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(uri));
        // The pause and resume are needed because, as the share test shows, a pending uri is
        // loaded only on resume.
        controller.pause().resume();
        // All three must hold: loading done, this uri taken, and the bitmap decoded.
        waitFor(() -> !activity.data.isLoading && uri.equals(activity.data.photoUri) && activity.data.bitmap != null);
        return activity;
    }

    /** The shown views, one a line: class, id, size and text. */
    public static String dump(View view) {
        StringBuilder out = new StringBuilder();
        dump(view, "", out);
        return out.toString();
    }

    private static void dump(View view, String indent, StringBuilder out) {
        // GONE and INVISIBLE views are left out along with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append(indent).append(view.getClass().getSimpleName());
        // Views without an id get no name, since getResourceEntryName fails for an id that is not
        // a resource.
        if (view.getId() != View.NO_ID) {
            out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        out.append(' ').append(view.getWidth()).append('x').append(view.getHeight());
        if (view instanceof TextView) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level of depth adds two spaces of indent.
                dump(group.getChildAt(i), indent + "  ", out);
            }
        }
    }
}
