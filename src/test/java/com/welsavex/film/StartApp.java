/*
 * A manual run that starts MainActivity as the launcher would, or with a shared image, and prints
 * the screen. With -Dshare set, a SEND intent carrying that file's uri replaces the launcher
 * intent. After startup it answers the frame-type dialog if one shows, waits for the photo to
 * load, and prints the visible view tree from Screens.dump.
 */
package com.welsavex.film;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/**
 * Starts the app as Android would and prints what the screen shows. Run by the README's start
 * command, not by the test run: -Dshare=FILE shares an image into it, -Dframe=N picks the frame
 * type in the dialog (0 by default).
 */
@RunWith(RobolectricTestRunner.class)
public final class StartApp {
    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        String share = System.getProperty("share");
        // The launcher intent is the one Android builds for the package's main entry.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // An empty share property counts as no share.
        if (share != null && !share.isEmpty()) {
            intent = new Intent(Intent.ACTION_SEND).setClass(app, MainActivity.class)
                    .setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(share)));
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // An always-true condition just idles the main looper once.
        Screens.waitFor(() -> true);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // A dialog is expected only for a share, so a plain launch goes straight to printing.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + shadowOf(dialog).getItems().length + " frame types");
            // Integer.getInteger reads the "frame" system property and falls back to 0 if it is
            // missing or not a number.
            shadowOf(dialog).clickOnItem(Integer.getInteger("frame", 0));
            Screens.waitFor(() -> !activity.data.isLoading && activity.data.bitmap != null);
        }
        System.out.println("Screen of " + activity.getClass().getSimpleName() + ":");
        System.out.println(Screens.dump(activity.getWindow().getDecorView()));
    }
}
