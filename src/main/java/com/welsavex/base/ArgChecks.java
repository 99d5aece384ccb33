/*
 * Holds a static argument check meant to be used inline, since it hands the checked reference
 * back.
 */
package com.welsavex.base;

public abstract class ArgChecks {
  /**
   * Returns reference, or throws a NullPointerException with message when it is null.
   */
  public static <T> T checkNotNull(
    T reference,
    String message
  ) {
    if (reference == null) {
      throw new NullPointerException(message);
    }
    return reference;
  }
}
