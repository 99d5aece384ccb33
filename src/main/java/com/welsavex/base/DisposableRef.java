/*
 * A handle on running work; isDisposed tells whether dispose has already run.
 */
package com.welsavex.base;

public interface DisposableRef {
    void dispose();

    boolean isDisposed();
}
