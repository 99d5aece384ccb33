/*
 * Static helpers that read parcelable extras the typed way on API 33 and later and the untyped way
 * before it, and that launch a browser view intent.
 */
package com.welsavex.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

public final class IntentUtils {
    /** The image of an ACTION_SEND of image/*, or null for any other intent. */
    public static Uri getImageUri(Intent intent) {
        String type = intent.getType();
        if (!Intent.ACTION_SEND.equals(intent.getAction()) || type == null || !type.startsWith("image/")) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return IntentExtras.getParcelable(intent, Intent.EXTRA_STREAM, Uri.class);
        }
        // Before API 33 the untyped getParcelableExtra is used, and the return type gives Uri as
        // the result type.
        return intent.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    public static <T> T getParcelable(Bundle bundle, String key, Class<T> cls) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return bundle.getParcelable(key, cls);
        }
        // cls.cast throws ClassCastException when the stored value has another type, and returns
        // null when the key is absent.
        return cls.cast(bundle.getParcelable(key));
    }

    /** Opens the page in a browser; newTask starts it as a task of its own. */
    public static void openUrl(Activity activity, String url, boolean newTask) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Any failure to start, for example no app that can open the URL, is logged rather than
        // thrown, so the caller never sees it.
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            ErrorLogHolder.logger.log(e);
        }
    }
}
