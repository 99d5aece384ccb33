/*
 * Adapts the entries of a MenuModel for a list, using each entry's position as its id.
 */
package com.welsavex.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.view.menu.ListMenuItemView;

/**
 * Shows each entry of a menu as a ListMenuItemView row with its title.
 */
public final class MenuAdapter extends BaseAdapter {
  public final MenuModel menu;

  public MenuAdapter(
    MenuModel menu
  ) {
    this.menu = menu;
  }

  @Override
  public int getCount() {
    return menu.entries.size();
  }

  @Override
  public MenuEntry getItem(
    int position
  ) {
    return menu.entries.get(position);
  }

  @Override
  public long getItemId(
    int position
  ) {
    return position;
  }

  @Override
  public View getView(
    int position,
    View convertView,
    ViewGroup parent
  ) {
    // convertView is never reused: every call builds a new row and a new title view.
    ListMenuItemView row = new ListMenuItemView(parent.getContext());
    // The row keeps the entry's MenuItem in itemData, and the title is then read back from it.
    row.itemData = getItem(position).item;
    TextView title = new TextView(parent.getContext());
    title.setText(row.itemData.getTitle());
    row.addView(title);
    return row;
  }
}
