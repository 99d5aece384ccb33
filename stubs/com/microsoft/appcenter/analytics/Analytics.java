// Stand-in for App Center Analytics: records each event (its name and its properties) in memory;
// nothing is sent anywhere.
package com.microsoft.appcenter.analytics;

import java.util.ArrayList;
import java.util.List;

public final class Analytics {
    private static final Analytics INSTANCE = new Analytics();

    public final List<String> names = new ArrayList<>();
    public final List<List> properties = new ArrayList<>();

    public static Analytics getInstance() {
        return INSTANCE;
    }

    /** Records an event. */
    public synchronized void trackEvent(String name, List eventProperties) {
        // Kept in memory only; App Center sends events off-device.
        names.add(name);
        properties.add(eventProperties);
    }
}
