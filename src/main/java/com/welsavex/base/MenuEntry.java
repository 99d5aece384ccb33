/*
 * Wraps one MenuItem as an entry in a MenuModel's list.
 */
package com.welsavex.base;

import android.view.MenuItem;

/**
 * One row of a menu.
 */
public final class MenuEntry {
  public final MenuItem item;

  public MenuEntry(
    MenuItem item
  ) {
    this.item = item;
  }
}
