/*
 * Holds a mutable list of AppEventListener instances, shared through Registries.
 */
package com.welsavex.base;

import java.util.ArrayList;
import java.util.List;

public final class ListenerRegistry {
    public final List<AppEventListener> listeners = new ArrayList<>();
}
