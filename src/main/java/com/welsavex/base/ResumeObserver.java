/*
 * Handles a delayed tick: it clears a global prompt flag and shows a tip dialog that has only an
 * OK button.
 */
package com.welsavex.base;

import android.app.AlertDialog;

import com.welsavex.film.MainActivity;
import com.welsavex.film.retrophotoframe.vintagephoto.R;

/**
 * Shows the tip once the resume delay has passed; it then stays off until the settings turn it on
 * again.
 */
public final class ResumeObserver implements RsTask {
    public final MainActivity activity;

    public ResumeObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(DisposableRef d) {
    }

    @Override
    public void onNext(Object value) {
        // The flag is cleared before the dialog is built, so a later resume already finds it off.
        AppState.showPromptOnResume = false;
        new AlertDialog.Builder(activity).setMessage(R.string.vv_tip).setPositiveButton(android.R.string.ok, null).show();
    }

    @Override
    public void onError(Throwable e) {
        // Errors are only logged, and no dialog appears.
        Logger.tree.logError();
    }

    @Override
    public void onComplete() {
    }
}
