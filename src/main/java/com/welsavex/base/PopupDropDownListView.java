/*
 * A ListView that records at construction whether it shows menu rows; the flag cannot change
 * afterwards.
 */
package com.welsavex.base;

import android.content.Context;
import android.widget.ListView;

/**
 * The list shown inside a drop-down popup.
 */
public class PopupDropDownListView extends ListView {
  /**
   * True when the list shows a menu rather than plain drop-down choices.
   */
  public final boolean isMenu;

  public PopupDropDownListView(
    Context context,
    boolean isMenu
  ) {
    super(context);
    this.isMenu = isMenu;
  }
}
