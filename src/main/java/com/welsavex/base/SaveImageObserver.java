/*
 * Drives the user-facing side of saving an image for MainActivity as an observer of a single
 * result: onSubscribe shows a non-cancelable wait dialog and records a save click, then onSuccess
 * or onError dismisses that dialog and shows a toast on the activity's binding root. On success it
 * also records the chosen filter and schedules follow-up analytics repository work on the I/O
 * scheduler. loadingDialog is the state the callbacks share, so onSubscribe must run first for the
 * dialog to be closed.
 */
package com.welsavex.base;

import android.app.Dialog;
import android.net.Uri;

import com.microsoft.appcenter.analytics.Analytics;
import com.welsavex.film.MainActivity;
import com.welsavex.film.retrophotoframe.vintagephoto.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class SaveImageObserver extends ObserverBase {
    public final MainActivity activity;
    /**
     * Set in onSubscribe; null before then, which the later callbacks tolerate.
     */
    public LoadingDialog loadingDialog;

    public SaveImageObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSubscribe(DisposableRef d) {
        Intrinsics.checkNotNullParameter(d, "d");
        LoadingDialog dialog = new LoadingDialog(this.activity);

        dialog.setMessage(dialog.getContext().getString(R.string.vv_please_wait));
        dialog.setCancelable(false);
        this.loadingDialog = dialog;
        dialog.show();

        Analytics analytics = Analytics.getInstance();
        analytics.trackEvent("save_click", null);
    }

    @Override
    public final void onSuccess(Object obj) {
        // A non-Uri value fails this cast with ClassCastException; a null passes the cast and is
        // rejected by the check below.
        Uri t = (Uri) obj;
        Intrinsics.checkNotNullParameter(t, "t");
        Dialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        // The dialog is closed before binding is checked, so it goes away even when the activity's
        // binding or data is unset and the method ends in the uninitialized-property exception.
        ActivityMainBinding activityMainBinding = this.activity.binding;
        if (activityMainBinding != null) {
            MessageToast messageInstance = MessageToast.make(activityMainBinding.root);

            messageInstance.message = this.activity.getString(R.string.vv_saved_to_gallery);

            messageInstance.show();

            FilmData filmData = this.activity.data;
            if (filmData != null) {
                String name = filmData.selectedFilter.type.name();
                HashMap hashMap = new HashMap();
                hashMap.put("name", name);
                Analytics instance = Analytics.getInstance();
                // Each map entry becomes one Property for trackEvent; only the name key is
                // present.
                ArrayList arrayList = new ArrayList(hashMap.size());

                for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                    Property property = new Property();

                    property.key = (String) entry.getKey();
                    property.value = (String) entry.getValue();
                    arrayList.add(property);
                }
                instance.trackEvent("image_saved", arrayList);

                // Run the follow-up work of the analytics repository on the scheduler
                AnalyticsRepo repo = (AnalyticsRepo) AnalyticsRepo.lazy.getValue();
                ValueFunction function = new ValueFunction(repo);
                CompletableValue completable = new CompletableValue(2, function);
                TaskScheduler scheduler = Schedulers.IO;
                Objects.requireNonNull(scheduler, "scheduler is null");
                ActionCallback callback = new ActionCallback(22);
                try {
                    SubscribeTask subscribeTask = new SubscribeTask(callback, completable);
                    // The disposable returned by the scheduler is stored in the task's own slot
                    // through DisposableStates.replace.
                    DisposableRef disposable = scheduler.scheduleDirect(subscribeTask);
                    DisposableSlot slot = subscribeTask.slot;
                    DisposableStates.replace(slot, disposable);
                    return;
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    FatalErrors.throwIfFatal(e);
                    ErrorHooks.onError(e);
                    NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
                    npe.initCause(e);
                    throw npe;
                }
            }
            Intrinsics.throwUninitializedPropertyAccessException("data");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public final void onError(Throwable th) {
        // The error is recorded before binding is checked, so it is tracked even when the toast
        // cannot be shown.
        Intrinsics.checkNotNullParameter(th, "e");
        Logger.info();

        Dialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        ErrorTracker.recordError(th);
        ActivityMainBinding activityMainBinding = this.activity.binding;
        if (activityMainBinding != null) {
            MessageToast messageInstance = MessageToast.make(activityMainBinding.root);

            messageInstance.message = this.activity.getString(R.string.vv_something_went_wrong);

            messageInstance.show();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
