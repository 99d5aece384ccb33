/*
 * Robolectric tests that drive MainActivity through its main flows: startup wiring and the
 * frame-type cards, a card tap opening a GET_CONTENT picker and the layout computed for the chosen
 * photo, a shared image answered through a frame-type dialog, cancel and back, and recreation.
 * JUnit makes a new instance for every test method, so each test starts from a freshly set-up
 * activity held in the fields. Photo loading finishes off the main thread, so the tests go through
 * Screens.load or Screens.waitFor, which idle the main looper until the FilmData fields read here
 * have settled.
 */
package com.welsavex.film;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;
import com.welsavex.base.AppEventListener;
import com.welsavex.base.AppHolder;
import com.welsavex.base.FilmData;
import com.welsavex.base.FrameType;
import com.welsavex.base.Registries;
import com.welsavex.base.ServiceStarter;
import com.welsavex.film.app.FilmApp;
import com.welsavex.film.retrophotoframe.vintagephoto.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** Start, choosing a frame type and a photo, sharing one in, cancel and back, recreation. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Gives each test an empty directory for the JPEG files made by Screens.image; it is deleted
     * after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * setup() takes the activity through create, start and resume, so the tests begin on a shown
     * main screen.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();

    @Test
    public void startShowsTheFrameTypes() {
        // Startup must have installed the app, started the Analytics and Crashes services and
        // registered an AppEventListener as the first listener.
        assertTrue(AppHolder.getApp() instanceof FilmApp);
        assertTrue(ServiceStarter.getInstance().services.containsAll(java.util.List.of(Analytics.class, Crashes.class)));
        assertTrue(Registries.listenerRegistry.listeners.get(0) instanceof AppEventListener);
        // line holds one child view per adapter item, so its child count is the number of frame
        // types.
        ViewGroup cards = activity.binding.listRv.line;
        assertEquals(FrameType.values().length, cards.getChildCount());
        // Cards are numbered from one with two digits, so the card at index 1 reads "02".
        assertEquals("02", ((TextView) cards.getChildAt(1).findViewById(R.id.num_tv)).getText().toString());
        assertEquals("Square", ((TextView) cards.getChildAt(1).findViewById(R.id.text_view)).getText().toString());
        assertEquals("Settings", activity.binding.actionBtn.getText().toString());
        // With no photo chosen, the panel and frame are INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, activity.binding.panelLayout.getVisibility());
        assertEquals(View.INVISIBLE, activity.binding.frameLayout.getVisibility());
        // The list's padding before the insets are applied is recorded so the check below can be
        // relative: the root takes the 24 px top inset as its top padding, while the list's bottom
        // padding grows by the 48 px bottom inset.
        int listPadding = activity.binding.listRv.getPaddingBottom();
        activity.getWindow().getDecorView().dispatchApplyWindowInsets(
                new WindowInsets.Builder().setSystemWindowInsets(android.graphics.Insets.of(0, 24, 0, 48)).build());
        assertEquals(24, activity.binding.root.getPaddingTop());
        assertEquals(listPadding + 48, activity.binding.listRv.getPaddingBottom());
    }

    @Test
    public void aCardThenAPhotoLaysOutTheFrame() throws Exception {
        View card = activity.binding.listRv.line.getChildAt(0);
        // The second tap right after the first must not open a second picker, which the null check
        // below proves.
        card.performClick();
        card.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());
        // Request code 1 is the one Screens.load passes back to onActivityResult.
        assertEquals(1, picker.requestCode);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertSame(FrameType.INSTANT, activity.data.frameType);

        // A cancelled picker result must leave no pending uri behind.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertFalse(activity.data.hasPendingUri);

        Screens.load(controller, Screens.image(folder.getRoot(), 300, 400));
        FilmData data = activity.data;
        assertEquals(View.VISIBLE, activity.binding.panelLayout.getVisibility());
        assertEquals("Cancel", activity.binding.actionBtn.getText().toString());
        assertEquals(300, data.imageSize.getWidth());
        // The frame fits the room at 1.25 height over width; the photo covers the 0.9 wide area.
        int width = Math.min(data.viewSize.getWidth(), (int) (data.viewSize.getHeight() / 1.25f));
        assertEquals(width, data.frameWidth, 1);
        assertEquals((int) (width * 1.25f), data.frameHeight, 1);
        assertEquals((int) (width * 0.9f), data.imageAreaWidth, 1);
        assertEquals(data.imageAreaWidth * 4 / 3, data.photoHeight, 1);
        assertEquals((width - width * 0.9f) / 2, data.horizontalMargin, 1);
        assertEquals(data.horizontalMargin, data.topMargin);
        assertEquals(data.horizontalMargin, data.minLeft);
        // The highest the photo may be dragged is where its bottom edge meets the bottom of the
        // image area: top + photoHeight = topMargin + imageAreaHeight, which gives top =
        // -(photoHeight - imageAreaHeight - topMargin).
        assertEquals(-(data.photoHeight - data.imageAreaHeight - data.topMargin), data.minTop, 1);
        FrameLayout.LayoutParams photo = (FrameLayout.LayoutParams) activity.binding.photoIv.getLayoutParams();
        assertEquals(data.photoWidth, photo.width);
        assertEquals(data.topMargin, photo.topMargin);
        assertEquals(data.frameWidth, activity.binding.frameLayout.getLayoutParams().width);
        // The view must show the very bitmap held in data, not a copy.
        assertSame(data.bitmap, ((android.graphics.drawable.BitmapDrawable) activity.binding.photoIv.getDrawable()).getBitmap());
    }

    @Test
    public void aSharedImageLoadsInTheChosenFrame() throws Exception {
        // A share starts the activity with a dialog listing every frame type; choosing item 2 is
        // expected to give WIDE.
        Uri uri = Screens.image(folder.getRoot(), 200, 100);
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, uri);
        ActivityController<MainActivity> shared = Robolectric.buildActivity(MainActivity.class, share).setup();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(FrameType.values().length, shadowOf(dialog).getItems().length);
        shadowOf(dialog).clickOnItem(2);
        // The photo loads off the main thread after the dialog choice, so the test waits for the
        // bitmap.
        Screens.waitFor(() -> shared.get().data.bitmap != null);
        assertSame(FrameType.WIDE, shared.get().data.frameType);
        assertEquals(uri, shared.get().data.photoUri);

        Uri next = Screens.image(folder.getRoot(), 120, 90);
        // A new share reaching the running activity is only marked pending; the test expects it to
        // load after a pause and resume.
        shared.newIntent(new Intent(share).putExtra(Intent.EXTRA_STREAM, next));
        assertTrue(shared.get().data.hasPendingUri);
        shared.pause().resume();
        Screens.waitFor(() -> next.equals(shared.get().data.photoUri) && shared.get().data.bitmap != null);
    }

    @Test
    public void cancelAndBackClearThePhotoUnlessLoading() throws Exception {
        Uri uri = Screens.image(folder.getRoot(), 300, 300);
        Screens.load(controller, uri);
        // Forcing isLoading makes both the cancel button and back do nothing, so the photo uri
        // stays.
        activity.data.isLoading = true;
        activity.binding.actionBtn.performClick();
        activity.onBackPressed();
        assertEquals(uri, activity.data.photoUri);
        activity.data.isLoading = false;
        // Once loading is over, back clears the photo and its drawable and shows the frame list
        // again.
        activity.onBackPressed();
        assertNull(activity.data.photoUri);
        assertNull(activity.binding.photoIv.getDrawable());
        assertEquals(View.VISIBLE, activity.binding.listRv.getVisibility());

        Screens.load(controller, uri);
        // Puts more than 500 ms between this tap and the earlier tap on the same action button.
        Thread.sleep(510);
        activity.binding.actionBtn.performClick();
        assertNull(activity.data.photoUri);
        assertEquals("Settings", activity.binding.actionBtn.getText().toString());
        // With no photo left, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recreationKeepsThePhotoAndItsPlace() throws Exception {
        Uri uri = Screens.image(folder.getRoot(), 300, 600);
        Screens.load(controller, uri);
        // offsetY is a fraction of the photo's travel: 0 puts its top at topMargin and 1 puts its
        // bottom at the image area's bottom, the minTop case.
        activity.data.offsetY = 0.5f;
        controller.recreate();
        // recreate() replaces the activity, so the old activity field is stale and the new
        // instance must be fetched.
        MainActivity again = controller.get();
        Screens.waitFor(() -> again.data.bitmap != null && !again.data.isLoading);
        assertEquals(uri, again.data.photoUri);
        FilmData data = again.data;
        // Example: image area 720 wide gives photo height 1440 for this 1:2 image; with an area
        // height of 900 and a margin of 40, top = 0.5 * (900 - 1440) + 40 = -230.
        int expected = (int) (0.5f * (data.imageAreaHeight - data.photoHeight) + data.topMargin);
        assertEquals(expected, ((FrameLayout.LayoutParams) again.binding.photoIv.getLayoutParams()).topMargin, 1);
    }
}
