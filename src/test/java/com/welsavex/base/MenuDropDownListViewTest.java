package com.welsavex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuDropDownListViewTest {
  Context ctx = RuntimeEnvironment.getApplication();
  final MenuModel model = new MenuModel();
  final List<String> events = new ArrayList<>();
  final List<Integer> clicks = new ArrayList<>();
  MenuDropDownListView list;

  // Row 0 is a plain item, row 1 opens a submenu; an optional header row comes first.
  private void build(boolean header) {
    Menu menu = new PopupMenu(ctx, new View(ctx)).getMenu();
    model.entries.add(new MenuEntry(menu.add("plain")));
    model.entries.add(new MenuEntry(menu.addSubMenu("sub").getItem()));
    list = new MenuDropDownListView(ctx, true);
    if (header) {
      TextView headerView = new TextView(ctx);
      headerView.setText("header");
      list.addHeaderView(headerView);
    }
    list.setAdapter(new MenuAdapter(model));
    list.setHoverListener(new MenuHoverListener() {
      @Override public void onItemHoverEnter(MenuModel menu, MenuEntry item) {
        events.add("enter " + item.item.getTitle());
      }

      @Override public void onItemHoverExit(MenuModel menu, MenuEntry item) {
        events.add("exit " + item.item.getTitle());
      }
    });
    list.setOnItemClickListener((parent, view, position, id) -> clicks.add(position));
    // Attached to a window the list leaves touch mode, so rows can be selected.
    Robolectric.buildActivity(Activity.class).setup().get().setContentView(list);
    layout();
  }

  private void layout() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private void hover(int action, int child) {
    list.onHoverEvent(MotionEvent.obtain(0, 0, action, 10, list.getChildAt(child).getTop() + 1, 0));
  }

  private boolean press(int keyCode, int selection) {
    list.setSelection(selection);
    layout();
    return list.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
  }

  @Test
  public void hoverReportsOnlyChangesAndSkipsHeaders() {
    build(true);
    hover(MotionEvent.ACTION_HOVER_MOVE, 0);
    hover(MotionEvent.ACTION_HOVER_MOVE, 1);
    hover(MotionEvent.ACTION_HOVER_MOVE, 1);
    hover(MotionEvent.ACTION_HOVER_MOVE, 2);
    assertEquals(List.of("enter plain", "exit plain", "enter sub"), events);
    assertEquals(model.entries.get(1), list.hoveredItem);
    hover(MotionEvent.ACTION_HOVER_EXIT, 2);
    assertEquals("exit sub", events.get(3));
    assertEquals(null, list.hoveredItem);
  }

  @Test
  public void openKeyClicksEnabledSubmenuRowOnly() {
    build(false);
    assertTrue(press(22, 0));
    assertEquals(List.of(), clicks);
    list.setSelection(1);
    layout();
    list.getSelectedView().setEnabled(false);
    assertTrue(list.onKeyDown(22, new KeyEvent(KeyEvent.ACTION_DOWN, 22)));
    assertEquals(List.of(), clicks);
    list.getSelectedView().setEnabled(true);
    assertTrue(list.onKeyDown(22, new KeyEvent(KeyEvent.ACTION_DOWN, 22)));
    assertEquals(List.of(1), clicks);
    assertFalse(model.closed);
  }

  @Test
  public void closeKeyClearsSelectionAndClosesMenu() {
    build(false);
    assertTrue(press(21, 1));
    assertTrue(model.closed);
    assertEquals(List.of(), clicks);
  }

  @Test
  public void keysSwapInRightToLeftLayout() {
    Configuration rtl = new Configuration(ctx.getResources().getConfiguration());
    rtl.setLayoutDirection(new Locale("ar"));
    ctx = ctx.createConfigurationContext(rtl);
    build(false);
    assertTrue(press(21, 1));
    assertEquals(List.of(1), clicks);
    assertFalse(model.closed);
    assertTrue(press(22, 1));
    assertTrue(model.closed);
  }
}
