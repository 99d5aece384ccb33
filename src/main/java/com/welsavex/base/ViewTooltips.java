/*
 * Static helper that sets a view's tooltip text through View.setTooltipText.
 */
package com.welsavex.base;

import android.view.View;

public abstract class ViewTooltips {
  public static void setTooltip(
    View view,
    CharSequence tooltipText
  ) {
    view.setTooltipText(
      tooltipText
    );
  }
}
