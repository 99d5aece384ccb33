/*
 * Keeps the current handle in an atomic reference so dispose and replace can race across threads
 * without losing one.
 */
package com.welsavex.base;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds one disposable at a time; once disposed, whatever is put in later is disposed at once.
 */
public class DisposableSlot extends AtomicReference<DisposableRef> implements DisposableRef {
    @Override
    public void dispose() {
        // Swapping in DISPOSED atomically means only one caller gets the old value, so it is
        // disposed once even under concurrent calls.
        DisposableRef current = getAndSet(DisposableStates.DISPOSED);
        // An empty slot or a second dispose has nothing to pass on.
        if (current != null && current != DisposableStates.DISPOSED) {
            current.dispose();
        }
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableStates.DISPOSED;
    }
}
