/*
 * Wraps the font provider setup used for the emoji font.
 */
package com.welsavex.base;

public final class EmojiConfig {
  public final FontProviderConfig fontConfig;

  public EmojiConfig(
    FontProviderConfig fontConfig
  ) {
    this.fontConfig = fontConfig;
  }
}
