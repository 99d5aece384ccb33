/*
 * Holds the Window.setDecorFitsSystemWindows call, which exists only from API 30, so callers must
 * check the API level before reaching it.
 */
package com.welsavex.base;

import android.view.Window;

/**
 * The API 30 side of AppUtils.setLightStatusBar.
 */
public abstract class WindowApi30 {
  public static void apply(
    Window window,
    boolean enabled
  ) {
    window.setDecorFitsSystemWindows(enabled);
  }
}
