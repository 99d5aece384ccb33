package com.welsavex.base;

public final class SharedState {
    public static final SharedState instance = new SharedState();
}
