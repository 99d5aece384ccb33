/*
 * Two Robolectric tests: saving the framed picture to the gallery, with its analytics, the
 * repeat-tap guard and the error path, and the prompt that MainActivity schedules on resume. The
 * save test runs under native graphics so the saved JPEG can be decoded and its pixels checked.
 * The prompt test steers the static AppState.showPromptOnResume and the main looper's clock to
 * prove that a pause before the delay cancels the prompt and that a later resume shows it once.
 */
package com.welsavex.film;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.microsoft.appcenter.analytics.Analytics;
import com.welsavex.base.AppState;
import com.welsavex.base.ClickAction;
import com.welsavex.base.FrameStyle;
import com.welsavex.base.LoadingDialog;
import com.welsavex.base.Property;
import com.welsavex.base.SaveImageObserver;
import com.welsavex.film.retrophotoframe.vintagephoto.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;

/** Saving the framed picture, and the resume prompt. */
@RunWith(RobolectricTestRunner.class)
public class SaveTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void exportSavesTheFramedPictureToTheGallery() throws Exception {
        MainActivity activity = Screens.load(Robolectric.buildActivity(MainActivity.class).setup(), Screens.image(folder.getRoot(), 300, 400));
        // Frame styles are picked by their ordinal position in the pattern list; the dark-pixel
        // check below depends on BLACK.
        activity.binding.patternRv.line.getChildAt(FrameStyle.BLACK.ordinal()).performClick();
        ClickAction export = (ClickAction) shadowOf(activity.binding.exportBtn).getOnClickListener();
        long before = System.currentTimeMillis();
        activity.binding.exportBtn.performClick();
        // A slow first draw must not let the second tap through: it comes as soon after the first as a user's would.
        export.debounce.lastClickTime += System.currentTimeMillis() - before;
        activity.binding.exportBtn.performClick();
        // The loading dialog must be up while the save runs and gone once the success toast
        // appears.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoadingDialog && dialog.isShowing());
        Screens.waitFor(() -> "Saved to gallery".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
        Analytics analytics = Analytics.getInstance();
        // The first property of the last "image_saved" event must be name=NONE.
        Property property = (Property) analytics.properties.get(analytics.names.lastIndexOf("image_saved")).get(0);
        assertEquals("name=NONE", property.key + "=" + property.value);
        // The saved-image counter may be written after the toast, so it is awaited rather than
        // read at once.
        Screens.waitFor(() -> activity.getSharedPreferences("analytics", 0).getInt("saved_images", 0) == 1);

        Uri saved;
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            // Exactly one gallery row proves that the second tap did not save a second time.
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            saved = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getString(cursor.getColumnIndex("_id")));
        }
        Bitmap picture;
        try (InputStream in = activity.getContentResolver().openInputStream(saved)) {
            picture = BitmapFactory.decodeStream(in);
        }
        assertEquals(activity.data.frameWidth, picture.getWidth());
        // A pixel three rows above the bottom centre must be dark, coming from the BLACK frame
        // border.
        assertTrue(android.graphics.Color.red(picture.getPixel(picture.getWidth() / 2, picture.getHeight() - 3)) < 0x40);

        // The error path is driven on a fresh observer: after onSubscribe, an onError must close
        // its loading dialog and show the failure toast.
        SaveImageObserver failing = new SaveImageObserver(activity);
        failing.onSubscribe(new com.welsavex.base.DisposableSlot());
        failing.onError(new IOException("disk full"));
        assertFalse(failing.loadingDialog.isShowing());
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePromptShowsAfterTheDelayUnlessPaused() {
        // The flag is static and outlives a single activity, so it is cleared first; startup must
        // set it to TRUE again.
        AppState.showPromptOnResume = null;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(Boolean.TRUE, AppState.showPromptOnResume);
        controller.pause().resume();
        // Waits until resume has scheduled a delayed task on the main looper.
        Screens.waitFor(() -> shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > 0);
        // Pausing before the delay ends must cancel it: two seconds of looper time pass with no
        // dialog.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        controller.resume();
        // After the next resume, looper time moves on in 500 ms steps until the prompt appears.
        Screens.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        });
        assertEquals(controller.get().getString(R.string.vv_tip),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Showing the prompt sets the flag to FALSE, so it is shown only once.
        assertEquals(Boolean.FALSE, AppState.showPromptOnResume);
    }
}
