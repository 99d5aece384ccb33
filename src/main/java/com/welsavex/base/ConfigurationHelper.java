/*
 * Reads the layout direction that the configuration derives from its locale.
 */
package com.welsavex.base;

import android.content.res.Configuration;

public abstract class ConfigurationHelper {
  /**
   * 0 is left-to-right, 1 is right-to-left.
   */
  public static int getLayoutDirection(
    Configuration config
  ) {
    return config.getLayoutDirection();
  }
}
