/*
 * Passes an error to Telemetry with a fixed tag and message.
 */
package com.welsavex.base;

public final class ErrorTracker {
    public static void recordError(Throwable t) {
        Telemetry.error("Film", "Recorded error", t);
    }
}
