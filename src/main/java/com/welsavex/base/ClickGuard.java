package com.welsavex.base;

public final class ClickGuard {
    public static int state;
}
