/*
 * Declares an empty interface with no methods, so implementing it only marks a type.
 */
package com.welsavex.base;

public interface OverlayCallback {
}
