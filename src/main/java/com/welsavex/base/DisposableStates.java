/*
 * Shared sentinel and swap helper for DisposableSlot: a slot holding DISPOSED is finished for
 * good.
 */
package com.welsavex.base;

public final class DisposableStates {
    /** Marks a slot as disposed. */
    public static final DisposableRef DISPOSED = new DisposableRef() {
        @Override
        public void dispose() {
        }

        @Override
        public boolean isDisposed() {
            return true;
        }
    };

    /**
     * Puts d in the slot without disposing what was there. A slot already disposed disposes d and
     * returns false.
     */
    public static boolean replace(DisposableSlot slot, DisposableRef d) {
        // Loops because another thread may change the slot between get and compareAndSet.
        for (;;) {
            DisposableRef current = slot.get();
            if (current == DISPOSED) {
                // d may be null, which simply empties a live slot.
                if (d != null) {
                    d.dispose();
                }
                return false;
            }
            if (slot.compareAndSet(current, d)) {
                return true;
            }
        }
    }
}
