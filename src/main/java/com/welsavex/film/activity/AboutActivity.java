/*
 * Builds a single centered TextView in code that shows the app name and the version reported by
 * the package manager.
 */
package com.welsavex.film.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.welsavex.film.retrophotoframe.vintagephoto.R;

/**
 * The app's name and version.
 */
public final class AboutActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String version;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, the version line shows an empty value instead of ending the
            // activity.
            version = "";
        }
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(18);
        // vv_version is formatted with the version as its argument.
        text.setText(getString(R.string.app_name) + "\n" + getString(R.string.vv_version, version));
        setContentView(text);
    }
}
