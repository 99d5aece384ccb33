/*
 * Keeps a view and a mutable message, shown later as a short toast in the view's context.
 */
package com.welsavex.base;

import android.view.View;
import android.widget.Toast;

/**
 * A short message over the view's screen.
 */
public final class MessageToast {
    public final View view;
    public String message;

    public MessageToast(View view) {
        this.view = view;
    }

    public static MessageToast make(View view) {
        return new MessageToast(view);
    }

    public void show() {
        // make does not set message, so it has to be assigned before show is called.
        Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
