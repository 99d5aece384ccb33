/*
 * Both callbacks receive the menu that owns the row together with the entry under the pointer.
 */
package com.welsavex.base;

/**
 * Hears when the pointer enters or leaves a menu row.
 */
public interface MenuHoverListener {
  void onItemHoverEnter(MenuModel menu, MenuEntry item);

  void onItemHoverExit(MenuModel menu, MenuEntry item);
}
