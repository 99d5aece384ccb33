/*
 * Callback contract that answers whether two raw lists match.
 */
package com.welsavex.base;

import java.util.ArrayList;

public interface ListMatcher {
    boolean matches(ArrayList arg1, ArrayList arg2);
}
