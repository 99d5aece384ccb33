/*
 * Plain holder of the request's four parts, stored as given without copying; certificates is kept
 * by reference, so later changes to those lists show through here.
 */
package com.welsavex.base;

import java.util.List;

/**
 * Where to ask for the emoji font: the provider's authority and package, the query and the
 * certificate sets the provider must be signed with.
 */
public final class EmojiFontRequest {
  public final String authority;
  public final String packageName;
  public final String query;
  public final List<List<byte[]>> certificates;

  public EmojiFontRequest(
    String authority,
    String packageName,
    String query,
    List<List<byte[]>> certificates
  ) {
    this.authority = authority;
    this.packageName = packageName;
    this.query = query;
    this.certificates = certificates;
  }
}
