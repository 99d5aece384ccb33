/*
 * Callers fill params first and then call create; nothing in params is read before that.
 */
package com.welsavex.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A list dialog: params.items are its rows and params.onClickListener hears the row tapped.
 */
public final class AlertDialogBuilder {
    public final Context context;
    public final Params params = new Params();

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    public AlertDialog create() {
        // A row tap passes the row's index to the listener as which, so listeners such as
        // ExportDialogListener index arrays kept in the same order as items.
        return new AlertDialog.Builder(context).setItems(params.items, params.onClickListener).create();
    }

    public static final class Params {
        public CharSequence[] items;
        public DialogInterface.OnClickListener onClickListener;
    }
}
