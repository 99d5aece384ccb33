/*
 * Maps a start/end pair of horizontal edges onto left and right, swapping them when rtl is set.
 */
package com.welsavex.base;

public final class HorizontalEdges {
  public int left;
  public int right;
  public int rawStart, rawEnd;
  public int startMargin, endMargin;
  public boolean rtl;
  public boolean defined;

  public final void setRelative(
    int start,
    int end
  ) {
    rawStart = start;
    rawEnd = end;
    defined = true;
    if (rtl) {
      // Integer.MIN_VALUE means unspecified, so that side keeps its old value; e.g.
      // setRelative(MIN_VALUE, 8) with rtl false sets only right to 8.
      if (end != Integer.MIN_VALUE) {
        left = end;
      }
      if (start != Integer.MIN_VALUE) {
        right = start;
      }
    } else {
      if (start != Integer.MIN_VALUE) {
        left = start;
      }
      if (end != Integer.MIN_VALUE) {
        right = end;
      }
    }
  }
}
