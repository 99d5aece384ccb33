/*
 * Replaces the default lookup on devices at API 28 or later, where signatures are read through the
 * package's signing info instead of the older flag.
 */
package com.welsavex.base;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

/**
 * From API 28 the signatures come from the package's signing info.
 */
public class ApiLevel28SignatureLookup extends DefaultSignatureLookup {
  public ApiLevel28SignatureLookup(
    int selector
  ) {
    super(selector);
  }

  @Override
  public Signature[] getSignatures(
    PackageManager packageManager,
    String packageName
  ) throws PackageManager.NameNotFoundException {
    // signingInfo is filled only when GET_SIGNING_CERTIFICATES is asked for; getApkContentsSigners
    // gives the current signers.
    return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
      .signingInfo
      .getApkContentsSigners();
  }
}
