/*
 * Drop-down list for menu popups that reports hover changes on menu items to a listener and lets
 * D-pad keys open or close submenus. A hover event is mapped to an adapter position, skipping any
 * header rows. Exit and enter callbacks fire only when the hovered item changes, and hoveredItem
 * carries that state between events. Key handling reads the selected ListMenuItemView and reaches
 * the MenuAdapter behind any header wrapper.
 */
package com.welsavex.base;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

/**
 * 菜单的列表
 */
public final class MenuDropDownListView extends PopupDropDownListView {

  /**
   * Open and close key codes are fixed at construction from the layout direction and do not follow
   * later configuration changes.
   */
  public final int submenuOpenKey;
  public final int submenuCloseKey;

  public MenuHoverListener hoverListener;
  /**
   * Item under the pointer at the last hover event, or null; compared with the new item to detect
   * a change.
   */
  public MenuEntry hoveredItem;

  public MenuDropDownListView(
    Context context,
    boolean isMenu
  ) {
    super(
      context,
      isMenu
    );
    // In right-to-left layouts the open key becomes the left D-pad key.
    int layoutDirection = ConfigurationHelper.getLayoutDirection(
      context.getResources().getConfiguration()
    );
    if (View.LAYOUT_DIRECTION_RTL == layoutDirection) {
      submenuOpenKey = KeyEvent.KEYCODE_DPAD_LEFT;
      submenuCloseKey = KeyEvent.KEYCODE_DPAD_RIGHT;
    } else {
      submenuOpenKey = KeyEvent.KEYCODE_DPAD_RIGHT;
      submenuCloseKey = KeyEvent.KEYCODE_DPAD_LEFT;
    }
  }

  @Override
  public final boolean onHoverEvent(
    MotionEvent ev
  ) {
    MenuEntry newHoveredItem;
    // Without a listener, hover tracking is skipped and hoveredItem is left as it was.
    if (hoverListener != null) {
      ListAdapter adapter = getAdapter();
      HeaderViewListAdapter headerAdapter;
      MenuAdapter menuAdapter;
      int headersCount;
      if (adapter instanceof HeaderViewListAdapter) {
        headerAdapter = (HeaderViewListAdapter) adapter;
        headersCount = headerAdapter.getHeadersCount();
        menuAdapter = (MenuAdapter) headerAdapter.getWrappedAdapter();
      } else {
        menuAdapter = (MenuAdapter) adapter;
        headersCount = 0;
      }
      int position;
      // The position is computed inside the condition and shifted past the header rows. With 2
      // headers, list row 5 maps to adapter item 3, while rows 0–1 give a negative index and clear
      // the hover. A hover-exit event also clears it.
      if (ev.getAction() != MotionEvent.ACTION_HOVER_EXIT && (
        position = pointToPosition(
          (int) ev.getX(),
          (int) ev.getY()
        )
      ) != INVALID_POSITION && (position -= headersCount) >= 0 && position < menuAdapter.getCount()) {
        newHoveredItem = menuAdapter.getItem(position);
      } else {
        newHoveredItem = null;
      }
      MenuEntry oldHoveredItem = this.hoveredItem;
      // Exit is reported before the field changes and enter after it, so the listener sees the old
      // item leave first; a null on either side skips that callback.
      if (oldHoveredItem != newHoveredItem) {
        MenuModel menu = menuAdapter.menu;
        if (oldHoveredItem != null) {
          hoverListener.onItemHoverExit(menu, oldHoveredItem);
        }
        this.hoveredItem = newHoveredItem;
        if (newHoveredItem != null) {
          hoverListener.onItemHoverEnter(
            menu,
            newHoveredItem
          );
        }
      }
    }
    // The base class still handles every hover event, whether or not a listener is set.
    return super.onHoverEvent(ev);
  }

  @Override
  public final boolean onKeyDown(
    int keyCode,
    KeyEvent event
  ) {
    // The selected row is cast to ListMenuItemView so its menu item data can be read.
    ListMenuItemView selectedView = (ListMenuItemView) getSelectedView();
    if (selectedView != null && keyCode == submenuOpenKey) {
      if (selectedView.isEnabled() && selectedView.getItemData().hasSubMenu()) {
        performItemClick(selectedView, getSelectedItemPosition(), getSelectedItemId());
      }
      // The open key is consumed even when the item is disabled or has no submenu, so it never
      // reaches the base list.
      return true;
    } else if (selectedView != null && keyCode == submenuCloseKey) {
      // The close key clears the selection, then closes this menu with false through the
      // MenuAdapter, unwrapping any header adapter first.
      setSelection(INVALID_POSITION);
      ListAdapter headerAdapter = getAdapter();
      MenuAdapter menuAdapter;
      if (headerAdapter instanceof HeaderViewListAdapter) {
        menuAdapter = (MenuAdapter) ((HeaderViewListAdapter) headerAdapter).getWrappedAdapter();
      } else {
        menuAdapter = (MenuAdapter) headerAdapter;
      }
      menuAdapter.menu
        .close(false);
      return true;
    }
    // Any other key, or any key while no row is selected, goes to the base list handling.
    return super.onKeyDown(
      keyCode,
      event
    );
  }

  public void setHoverListener(
    MenuHoverListener listener
  ) {
    hoverListener = listener;
  }
}
