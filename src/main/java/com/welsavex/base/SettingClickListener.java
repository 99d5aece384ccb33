/*
 * One click listener serves several settings entries and picks its branch by the action code given
 * at construction. Every branch shares the ClickAction's lastClickTime as a debounce. A click runs
 * only if more than 500 ms have passed since the last accepted click, and it then stores the
 * current time. Codes 0, 4 and 5 open fixed web addresses, 1 goes through ActivityHelper, 2 shares
 * text, 3 updates AppState, and any other code opens AboutActivity.
 */
package com.welsavex.base;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.microsoft.appcenter.analytics.Analytics;
import com.welsavex.film.activity.AboutActivity;
import com.welsavex.film.activity.SettingActivity;

public final class SettingClickListener
  implements View.OnClickListener {

  /**
   * Selects the onClick branch: codes 0 to 5 are handled explicitly and any other value opens
   * AboutActivity.
   */
  public final int action;
  /**
   * Holds the last accepted click time; listeners given the same instance debounce together.
   */
  public final ClickAction debounce;
  public final SettingActivity activity;

  public SettingClickListener(
    ClickAction debounce,
    SettingActivity activity,
    int action
  ) {
    this.action = action;
    this.debounce = debounce;
    this.activity = activity;
  }

  @Override
  public final void onClick(
    View v
  ) {
    switch (action) {
      case 0: {
        long currentTimeMillis = System.currentTimeMillis();
        // If the last accepted click was at 10,000 ms, a click at 10,400 ms is ignored and leaves
        // the time unchanged, while one at 10,501 ms runs.
        if (currentTimeMillis - debounce.lastClickTime > 500) {
          IntentUtils.openUrl(
            activity,
            "https://social.example/studio/",
            false
          );
          debounce.lastClickTime = currentTimeMillis;
        }
        break;
      }
      case 1: {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - debounce.lastClickTime > 500) {
          ActivityHelper.open(activity);
          debounce.lastClickTime = currentTimeMillis;
        }
        break;
      }
      case 2: {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - debounce.lastClickTime > 500) {
          try {
            // Builds a plain-text send intent carrying ShareText.message and wraps it in a chooser
            // with no title.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(
              Intent.EXTRA_TEXT,
              ShareText.message
            );
            intent.setType("text/plain");
            intent = Intent.createChooser(
              intent,
              null
            );
            try {
              activity.startActivity(intent);
            } catch (Exception e) {
              Diagnostics.report();
              String localizedMessage = e.getLocalizedMessage();
              Handler handler = Toasts.handler;
              Message message = handler.obtainMessage(1, 0, 1, localizedMessage);
              handler.sendMessage(message);
            }
          } catch (Exception ignore) {
            Diagnostics.report();
          }
          // The share event is tracked and the click time stored even when starting the chooser
          // failed.
          Analytics.getInstance().trackEvent("share", null);
          debounce.lastClickTime = currentTimeMillis;
        }
        break;
      }
      case 3: {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - debounce.lastClickTime > 500) {
          // Sets the active flag for this activity, then sets the page to 1.
          AppState.setActive(
            activity,
            true
          );
          AppState.setPage(1);
          debounce.lastClickTime = currentTimeMillis;
        }
        break;
      }
      case 4: {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - debounce.lastClickTime > 500) {
          IntentUtils.openUrl(
            activity,
            "https://store.example/developer?id=sample-dev",
            false
          );
          debounce.lastClickTime = currentTimeMillis;
        }
        break;
      }
      case 5: {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - debounce.lastClickTime > 500) {
          IntentUtils.openUrl(
            activity,
            "https://docs.example/privacy.md",
            false
          );
          debounce.lastClickTime = currentTimeMillis;
        }
        break;
      }
      // Negative codes and codes above 5 all land here.
      default: {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - debounce.lastClickTime > 500) {
          activity.startActivity(
            new Intent(
              activity,
              AboutActivity.class
            )
          );
          debounce.lastClickTime = currentTimeMillis;
        }
      }
    }
  }
}
