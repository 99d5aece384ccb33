/*
 * Sends a handled-failure note to the shared Logger tree, with no details attached.
 */
package com.welsavex.base;

public final class Diagnostics {
    /** Notes a failure that was handled. */
    public static void report() {
        Logger.tree.logError();
    }
}
