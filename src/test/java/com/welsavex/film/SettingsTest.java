/*
 * Robolectric tests of the settings screen, opened from the intent that the main screen's action
 * button starts, and of the about screen. open finds the rows inside the scrolling container; tap
 * clears the row's repeat-tap guard before clicking, so rows can be tapped in quick succession,
 * and returns the intent that the tap started, or null. The rows are identified by index, so their
 * order is part of what the test checks.
 */
package com.welsavex.film;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.microsoft.appcenter.analytics.Analytics;
import com.welsavex.base.AppState;
import com.welsavex.base.SettingClickListener;
import com.welsavex.base.ShareText;
import com.welsavex.base.Toasts;
import com.welsavex.film.activity.AboutActivity;
import com.welsavex.film.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The settings rows and the about screen, reached from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Both fields are set by open, which each test must call first.
     */
    private SettingActivity settings;
    private ViewGroup rows;

    private Intent tap(int row) {
        ((SettingClickListener) shadowOf(rows.getChildAt(row)).getOnClickListener()).debounce.lastClickTime = 0;
        rows.getChildAt(row).performClick();
        return shadowOf(settings).getNextStartedActivity();
    }

    private void open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no photo chosen, the action button opens settings.
        main.binding.actionBtn.performClick();
        settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The content view's first child is a scrolling container whose first child holds the
        // rows.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0);
        rows = (ViewGroup) scroll.getChildAt(0);
    }

    @Test
    public void eachRowRunsItsAction() {
        open();
        assertEquals(SettingActivity.ROWS.length, rows.getChildCount());
        assertEquals("Share this app", ((TextView) rows.getChildAt(2)).getText().toString());
        assertEquals("https://social.example/studio/", tap(0).getDataString());
        // This tap comes right after the previous one with the guard left as it is, so it must
        // start nothing.
        rows.getChildAt(1).performClick();
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertEquals("https://store.example/details?id=" + settings.getPackageName(), tap(1).getDataString());
        Intent chooser = tap(2);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(ShareText.message, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("share", Analytics.getInstance().names.get(Analytics.getInstance().names.size() - 1));
        AppState.showPromptOnResume = false;
        // Row 3 starts no activity; it must set the prompt flag to TRUE and page to 1.
        assertNull(tap(3));
        assertEquals(Boolean.TRUE, AppState.showPromptOnResume);
        assertEquals(1, AppState.page);
        assertEquals("https://store.example/developer?id=sample-dev", tap(4).getDataString());
        assertEquals(Intent.ACTION_VIEW, tap(5).getAction());
        assertEquals(AboutActivity.class.getName(), tap(6).getComponent().getClassName());

        // The handler shows the message's object as a toast once the main looper runs it.
        Toasts.handler.obtainMessage(1, 0, 1, "No app can share").sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No app can share", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutShowsTheNameAndVersion() {
        // The about screen is built directly, not reached through settings.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        String text = ((TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
        assertTrue(text, text.contains("Retro Photo Frame") && text.contains("Version 1.0"));
    }
}
