/*
 * Keeps one process-wide ListenerRegistry in a static field.
 */
package com.welsavex.base;

public final class Registries {
    public static final ListenerRegistry listenerRegistry = new ListenerRegistry();
}
