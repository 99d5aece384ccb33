/*
 * A main-looper Handler that turns posted messages into toasts, so any thread can send one with
 * what set to 1 and the text in obj.
 */
package com.welsavex.base;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows messages from any thread: message 1 shows its text as a toast.
 */
public final class Toasts {
    public static final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        if (message.what == 1) {
            Toast.makeText(AppHolder.getApp(), String.valueOf(message.obj), Toast.LENGTH_SHORT).show();
            return true;
        }
        // Other message codes are left unhandled by returning false.
        return false;
    });
}
