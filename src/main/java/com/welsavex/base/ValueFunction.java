/*
 * Wraps a constant for a stream step: call returns the same object each time, and a Runnable value
 * runs on every call, not only once.
 */
package com.welsavex.base;

/**
 * Returns its value when called; a Runnable value is run first.
 */
public final class ValueFunction {
    public final Object value;

    public ValueFunction(Object value) {
        this.value = value;
    }

    public Object call() {
        if (value instanceof Runnable) {
            ((Runnable) value).run();
        }
        return value;
    }
}
