/*
 * Two mutable strings, a key and its value, both null until set.
 */
package com.welsavex.base;

/**
 * One property of an analytics event.
 */
public final class Property {
    public String key;
    public String value;
}
