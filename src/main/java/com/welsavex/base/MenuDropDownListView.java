package com.welsavex.base;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

/**
 * 菜单的列表
 */
public final class MenuDropDownListView extends PopupDropDownListView {

  /**
   * Keys that open or close a submenu, fixed at construction from the layout direction.
   */
  public final int submenuOpenKey;
  public final int submenuCloseKey;

  public MenuHoverListener hoverListener;
  public MenuEntry hoveredItem;

  public MenuDropDownListView(
    Context context,
    boolean isMenu
  ) {
    super(
      context,
      isMenu
    );
    // A layout direction of 1 is right-to-left, so the open key becomes the left D-pad key.
    int configuration = ConfigurationHelper.getLayoutDirection(
      context.getResources().getConfiguration()
    );
    // 21 and 22 are the left and right D-pad key codes; they swap in right-to-left layouts.
    if (1 == configuration) {
      submenuOpenKey = 21;
      submenuCloseKey = 22;
    } else {
      submenuOpenKey = 22;
      submenuCloseKey = 21;
    }
  }

  @Override
  public final boolean onHoverEvent(
    MotionEvent ev
  ) {
    MenuEntry hoveredItem1;
    if (hoverListener != null) {
      ListAdapter adapter = getAdapter();
      HeaderViewListAdapter headerAdapter;
      MenuAdapter menuAdapter;
      int headersCount;
      // The menu adapter may be wrapped with header rows, so positions are shifted by the header
      // count before indexing it.
      if (adapter instanceof HeaderViewListAdapter) {
        headerAdapter = (HeaderViewListAdapter) adapter;
        headersCount = headerAdapter.getHeadersCount();
        menuAdapter = (MenuAdapter) headerAdapter.getWrappedAdapter();
      } else {
        menuAdapter = (MenuAdapter) adapter;
        headersCount = 0;
      }
      // A hover exit, a point outside any row, a header row, or a row past the menu count all give
      // no hovered item.
      int position;
      // 10 is the hover-exit action
      if (ev.getAction() != 10 && (
        position = pointToPosition(
          (int) ev.getX(),
          (int) ev.getY()
        )
      ) != -1 && (position -= headersCount) >= 0 && position < menuAdapter.getCount()) {
        hoveredItem1 = menuAdapter.getItem(position);
      } else {
        hoveredItem1 = null;
      }
      MenuEntry oldHoveredItem = this.hoveredItem;
      // Listeners hear only about changes: exit for the old item first, then enter for the new
      // one.
      if (oldHoveredItem != hoveredItem1) {
        MenuModel menu = menuAdapter.menu;
        if (oldHoveredItem != null) {
          hoverListener.onItemHoverExit(menu, oldHoveredItem);
        }
        this.hoveredItem = hoveredItem1;
        if (hoveredItem1 != null) {
          hoverListener.onItemHoverEnter(
            menu,
            hoveredItem1
          );
        }
      }
    }
    // The base hover handling still runs, whether or not a listener is set.
    return super.onHoverEvent(ev);
  }

  @Override
  public final boolean onKeyDown(
    int keyCode,
    KeyEvent event
  ) {
    // Every selected row is expected to be a ListMenuItemView; the cast is unchecked.
    ListMenuItemView selectedView = (ListMenuItemView) getSelectedView();
    // The open key is always consumed while a row is selected, even when the row is disabled or
    // has no submenu.
    if (selectedView != null && keyCode == submenuOpenKey) {
      if (selectedView.isEnabled() && selectedView.getItemData().hasSubMenu()) {
        performItemClick(selectedView, getSelectedItemPosition(), getSelectedItemId());
      }
      return true;
    } else if (selectedView != null && keyCode == submenuCloseKey) {
      // The close key clears the selection, closes the menu behind the adapter and is consumed.
      setSelection(-1);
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
