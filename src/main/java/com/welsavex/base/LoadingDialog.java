/*
 * A ProgressDialog subclass that adds nothing beyond taking a context.
 */
package com.welsavex.base;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A wait dialog with a spinner and a message.
 */
public final class LoadingDialog extends ProgressDialog {
    public LoadingDialog(Context context) {
        super(context);
    }
}
