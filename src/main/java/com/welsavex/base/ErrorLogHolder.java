/*
 * Exposes the shared Logger tree as a constant for code that needs it.
 */
package com.welsavex.base;

public final class ErrorLogHolder {
    public static final Logger logger = Logger.tree;
}
