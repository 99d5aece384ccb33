/*
 * Base lookup that reads signatures with the pre-28 flag; ApiLevel28SignatureLookup overrides
 * getSignatures for newer systems.
 */
package com.welsavex.base;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

/**
 * Reads a package's signatures.
 */
public class DefaultSignatureLookup {
  /**
   * The selector only tells roles apart; every role reads signatures the same way.
   */
  public DefaultSignatureLookup(
    int selector
  ) {
  }

  @SuppressWarnings("deprecation")
  public Signature[] getSignatures(
    PackageManager packageManager,
    String packageName
  ) throws PackageManager.NameNotFoundException {
    // Throws NameNotFoundException when no package of that name is installed.
    return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
  }
}
