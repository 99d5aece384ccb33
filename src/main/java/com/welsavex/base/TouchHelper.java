/*
 * A small drag helper that a ViewGroup forwards its touches to. On a down event it picks the
 * topmost child under the finger that TouchCallback accepts and records where the finger and the
 * child started. Each move places the child at its start plus the finger's total travel, clamped
 * by the callback, and reports that position. Up or cancel drops the capture.
 */
package com.welsavex.base;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Drags a child of parent with the finger: the callback picks the child, bounds its position and
 * hears each move.
 */
public final class TouchHelper {
    public final Context context;
    public final ViewGroup parent;
    public final TouchCallback callback;
    /**
     * Set on down and cleared on up or cancel, so it is non-null only while a drag is running.
     */
    public View captured;
    public float downX;
    public float downY;
    public int startLeft;
    public int startTop;

    public TouchHelper(Context context, ViewGroup parent, TouchCallback callback) {
        this.context = context;
        this.parent = parent;
        this.callback = callback;
    }

    /** True on a touch that starts on a child the callback drags, and while one is dragged. */
    public boolean shouldInterceptTouchEvent(MotionEvent ev) {
        return ev.getActionMasked() == MotionEvent.ACTION_DOWN ? findChild(ev) != null : captured != null;
    }

    public void handleTouchEvent(MotionEvent ev) {
        // Only the first pointer's coordinates are read, and other pointer actions fall through to
        // default and are ignored.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                captured = findChild(ev);
                if (captured != null) {
                    downX = ev.getX();
                    downY = ev.getY();
                    startLeft = captured.getLeft();
                    startTop = captured.getTop();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (captured != null) {
                    // The position comes from the start plus the total finger travel, not from the
                    // last move, so rounding never builds up. Start 40, down at 50 and finger at
                    // 30 give 40 + (30 - 50) = 20 before clamping.
                    int left = callback.clampViewPositionHorizontal(captured, startLeft + Math.round(ev.getX() - downX));
                    int top = callback.clampViewPositionVertical(captured, startTop + Math.round(ev.getY() - downY));
                    // Offsetting moves the child by its difference from where it is now, so it
                    // ends exactly at the clamped position.
                    captured.offsetLeftAndRight(left - captured.getLeft());
                    captured.offsetTopAndBottom(top - captured.getTop());
                    callback.onViewPositionChanged(captured, left, top);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                captured = null;
                break;
            default:
                break;
        }
    }

    private View findChild(MotionEvent ev) {
        Rect bounds = new Rect();
        // Goes from the last child down because later children draw on top, so the visible child
        // wins.
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View child = parent.getChildAt(i);
            child.getHitRect(bounds);
            // Touch coordinates and hit rects are both in the parent's space; the fractional part
            // is truncated to whole pixels.
            if (bounds.contains((int) ev.getX(), (int) ev.getY()) && callback.tryCaptureView(child)) {
                return child;
            }
        }
        return null;
    }
}
