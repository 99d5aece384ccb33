/*
 * Pairs an integer code with a scope stream; both are fixed at construction.
 */
package com.welsavex.base;

/**
 * Carries a scope to the streams that end with it (code 9).
 */
public final class ObservableHolder {
    public final int code;
    public final AppUtils scope;

    public ObservableHolder(int code, AppUtils scope) {
        this.code = code;
        this.scope = scope;
    }
}
