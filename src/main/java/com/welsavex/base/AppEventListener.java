package com.welsavex.base;

/**
 * Registered by the application to hear app events; no event reaches it yet.
 */
public final class AppEventListener {
}
