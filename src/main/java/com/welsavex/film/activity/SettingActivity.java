/*
 * Builds the settings screen in code as a vertical list of text rows inside a ScrollView. There is
 * one row per entry in ROWS, each with a SettingClickListener that receives the row's index as its
 * action.
 */
package com.welsavex.film.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welsavex.base.ClickAction;
import com.welsavex.base.SettingClickListener;
import com.welsavex.film.retrophotoframe.vintagephoto.R;

/**
 * One row per setting action, in SettingClickListener's order; the rows share one debounce.
 */
public final class SettingActivity extends Activity {
    /**
     * The index into this array is the action number passed to SettingClickListener, so reordering
     * the rows changes what they do.
     */
    public static final int[] ROWS = {
            R.string.vv_follow_us, R.string.vv_rate_app, R.string.vv_share_app, R.string.vv_show_tips,
            R.string.vv_more_apps, R.string.vv_privacy_policy, R.string.vv_about,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels: at density 2.0 this is 32, and the list gets double that above it.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        list.setPadding(0, padding * 2, 0, padding);
        ClickAction debounce = new ClickAction();
        for (int action = 0; action < ROWS.length; action++) {
            TextView row = new TextView(this);
            row.setText(ROWS[action]);
            row.setTextSize(18);
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(new SettingClickListener(debounce, this, action));
            list.addView(row);
        }
        // The ScrollView keeps every row reachable on short screens.
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }
}
