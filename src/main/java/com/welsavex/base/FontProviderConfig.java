/*
 * Pairs a context with the request for the emoji font; EmojiConfig carries it.
 */
package com.welsavex.base;

import android.content.Context;

/**
 * Loads the emoji font from a font provider.
 */
public final class FontProviderConfig {
  public final Context context;
  public final EmojiFontRequest request;

  public FontProviderConfig(
    Context context,
    EmojiFontRequest request
  ) {
    this.context = context;
    this.request = request;
  }
}
