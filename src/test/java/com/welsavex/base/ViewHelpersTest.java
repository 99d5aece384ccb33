package com.welsavex.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * IntentExtras, ViewTooltips and HorizontalEdges.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewHelpersTest {
  @Test
  public void intentExtrasReadTypedValues() {
    Intent intent = new Intent()
      .putExtra("rect", new Rect(1, 2, 3, 4))
      .putExtra("rects", new Rect[] {new Rect(5, 6, 7, 8)})
      .putExtra("text", "hello")
      .putParcelableArrayListExtra("list", new ArrayList<>(List.of(new Rect(0, 0, 9, 9))));
    assertEquals(new Rect(1, 2, 3, 4), IntentExtras.getParcelable(intent, "rect", Rect.class));
    assertArrayEquals(new Rect[] {new Rect(5, 6, 7, 8)}, IntentExtras.getParcelableArray(intent, "rects", Rect.class));
    assertEquals("hello", IntentExtras.getSerializable(intent, "text", String.class));
    assertEquals(List.of(new Rect(0, 0, 9, 9)), IntentExtras.getParcelableArrayList(intent, "list", Rect.class));
    assertNull(IntentExtras.getParcelable(intent, "missing", Rect.class));
  }

  @Test
  public void tooltipIsSetAndCleared() {
    View view = new View(RuntimeEnvironment.getApplication());
    ViewTooltips.setTooltip(view, "hint");
    assertEquals("hint", view.getTooltipText());
    ViewTooltips.setTooltip(view, null);
    assertNull(view.getTooltipText());
  }

  @Test
  public void setRelativeMapsByDirectionAndKeepsMinValueSides() {
    HorizontalEdges edges = new HorizontalEdges();
    edges.setRelative(10, 20);
    assertEquals(10, edges.left);
    assertEquals(20, edges.right);
    assertTrue(edges.defined);
    edges.setRelative(Integer.MIN_VALUE, 30);
    assertEquals(10, edges.left);
    assertEquals(30, edges.right);
    assertEquals(Integer.MIN_VALUE, edges.rawStart);

    HorizontalEdges rtl = new HorizontalEdges();
    rtl.rtl = true;
    assertFalse(rtl.defined);
    rtl.setRelative(10, 20);
    assertEquals(20, rtl.left);
    assertEquals(10, rtl.right);
    rtl.setRelative(40, Integer.MIN_VALUE);
    assertEquals(20, rtl.left);
    assertEquals(40, rtl.right);
  }
}
