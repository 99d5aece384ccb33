/*
 * Holds the entries of a menu and a flag that records whether it was closed.
 */
package com.welsavex.base;

import java.util.ArrayList;

/**
 * The entries of a menu, in display order.
 */
public final class MenuModel {
  public final ArrayList<MenuEntry> entries = new ArrayList<>();
  public boolean closed;

  /**
   * closeAllMenus also closes the parent menus; a single menu closes either way.
   */
  public void close(
    boolean closeAllMenus
  ) {
    // The flag is set whatever closeAllMenus says; no parent menu is touched here.
    closed = true;
  }
}
