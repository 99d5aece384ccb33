/*
 * A process-wide singleton that records the application and the service classes started so far.
 */
package com.welsavex.base;

import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Starts the analytics services: keeps the application and the started service classes.
 */
public final class ServiceStarter {
    private static final ServiceStarter INSTANCE = new ServiceStarter();

    public Application app;
    public final List<Class> services = new ArrayList<>();

    public static ServiceStarter getInstance() {
        return INSTANCE;
    }

    /**
     * Each call replaces app but only adds services. A class already listed is skipped, so
     * repeated starts keep one entry per class, in the order first started.
     */
    public void start(Application app, Class[] services) {
        this.app = app;
        for (Class service : Arrays.asList(services)) {
            if (!this.services.contains(service)) {
                this.services.add(service);
            }
        }
    }
}
