/*
 * Robolectric tests of small library pieces: menu list hover and key handling in both layout
 * directions, saved-state parceling, lambda naming, a forwarding sink and view helpers.
 */
package com.welsavex.base;

import static android.view.KeyEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.content.res.Configuration;
import android.os.*;
import android.view.*;
import android.widget.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
  final Context context = RuntimeEnvironment.getApplication();
  final MenuModel model = new MenuModel();
  final List<String> events = new ArrayList<>();
  MenuDropDownListView list;

  // Rows: a header, "plain", and "sub" (selected, has a submenu).
  private void showMenu(Context context) {
    Menu menu = new PopupMenu(context, null).getMenu();
    model.entries.add(new MenuEntry(menu.add("plain")));
    model.entries.add(new MenuEntry(menu.addSubMenu("sub").getItem()));
    list = new MenuDropDownListView(context, true);
    list.addHeaderView(new TextView(context));
    list.setAdapter(new MenuAdapter(model));
    list.setHoverListener(new MenuHoverListener() {
      @Override public void onItemHoverEnter(MenuModel menu, MenuEntry entry) {
        events.add("enter " + entry.item.getTitle());
      }

      @Override public void onItemHoverExit(MenuModel menu, MenuEntry entry) {
        events.add("exit " + entry.item.getTitle());
      }
    });
    list.setOnItemClickListener((parent, view, position, id) -> events.add("click " + position));
    Robolectric.buildActivity(Activity.class).setup().get().setContentView(list);
    // Selects the submenu row, and idling the main looper lets the list lay out its children
    // before any hover.
    list.setSelection(2);
    shadowOf(Looper.getMainLooper()).idle();
  }

  private void hover(int action, int child) {
    // Hovers 1 px below the child's top, so the event lands inside that row.
    list.onHoverEvent(MotionEvent.obtain(0, 0, action, 10, list.getChildAt(child).getTop() + 1, 0));
  }

  private boolean press(int keyCode) {
    return list.onKeyDown(keyCode, new KeyEvent(ACTION_DOWN, keyCode));
  }

  @Test
  public void menuHoverAndKeys() {
    showMenu(context);
    // Hovering the header gives no event and hovering sub enters it. Hovering plain exits sub and
    // enters plain, and hovering plain again gives nothing.
    for (int child : new int[] {0, 2, 1, 1}) {
      hover(MotionEvent.ACTION_HOVER_MOVE, child);
    }
    hover(MotionEvent.ACTION_HOVER_EXIT, 1);
    assertEquals(List.of("enter sub", "exit sub", "enter plain", "exit plain"), events);

    // Right on the selected row with a submenu clicks it, which shows up as the fifth event.
    assertTrue(press(KEYCODE_DPAD_RIGHT));
    assertEquals("click 2", events.get(4));
    // Left then closes the menu model.
    assertTrue(press(KEYCODE_DPAD_LEFT));
    assertTrue(model.closed);
  }

  @Test
  public void menuKeysSwapInRightToLeft() {
    var rtl = new Configuration();
    rtl.setLayoutDirection(new Locale("ar"));
    showMenu(context.createConfigurationContext(rtl));
    // In right-to-left the keys swap, so right closes the menu.
    assertTrue(press(KEYCODE_DPAD_RIGHT));
    assertTrue(model.closed);
  }

  @Test
  public void savedStateArityLambdaAndForwardingSink() throws Exception {
    var state = new SavedState(new Bundle());
    state.flag = true;
    Parcel parcel = Parcel.obtain();
    state.writeToParcel(parcel, 0);
    parcel.setDataPosition(0);
    // flag survives a write and a read through the parcel.
    assertTrue(SavedState.CREATOR.createFromParcel(parcel).flag);

    var lambda = new ArityLambda(2) {};
    // toString is the class name followed by the arity.
    assertEquals(lambda.getClass().getName() + "(arity=2)", lambda.toString());

    var sink = new ForwardingSink(new OutputSink() {
      @Override public void flush() {
        events.add("flush");
      }

      @Override public void close() {
        events.add("close");
      }
    }) {};
    sink.flush();
    sink.close();
    // Both calls reach the wrapped sink, in order.
    assertEquals(List.of("flush", "close"), events);
  }

  @Test
  public void viewHelpers() {
    var extra = new Bundle();
    // The same Bundle instance comes back, since the intent was never parceled.
    assertSame(extra, IntentExtras.getParcelable(new Intent().putExtra("extra", extra), "extra", Bundle.class));

    var view = new View(context);
    ViewTooltips.setTooltip(view, "hint");
    assertEquals("hint", view.getTooltipText());

    var edges = new HorizontalEdges();
    edges.setRelative(10, 20);
    // setRelative takes start, then end; in left-to-right they map to left and right.
    assertEquals(List.of(10, 20), List.of(edges.left, edges.right));
    edges.rtl = true;
    // In right-to-left, start goes to right, and Integer.MIN_VALUE for end leaves left as it was.
    edges.setRelative(30, Integer.MIN_VALUE);
    assertEquals(List.of(10, 30), List.of(edges.left, edges.right));
  }
}
