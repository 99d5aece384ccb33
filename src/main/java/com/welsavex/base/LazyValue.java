/*
 * Keeps one Callable result, computed under the instance lock so concurrent callers do not run the
 * initializer twice.
 */
package com.welsavex.base;

import java.util.concurrent.Callable;

/**
 * Makes its value on the first getValue and keeps it.
 */
public final class LazyValue {
    public final Callable<?> initializer;
    public Object value;
    public boolean initialized;

    public LazyValue(Callable<?> initializer) {
        this.initializer = initializer;
    }

    public synchronized Object getValue() {
        if (!initialized) {
            try {
                // A checked exception is rethrown as IllegalStateException, and initialized stays
                // false, so the next call runs the initializer again.
                value = initializer.call();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // The flag is set after the value, so a null result is also kept and not recomputed.
            initialized = true;
        }
        return value;
    }
}
