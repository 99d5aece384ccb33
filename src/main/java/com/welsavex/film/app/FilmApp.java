/*
 * Application subclass that tries to load a native library when constructed, starts the Analytics
 * and Crashes services and adds an app event listener when initServices runs, and on create
 * registers an activity lifecycle handler only in the process whose name equals the package name.
 */
package com.welsavex.film.app;

import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;
import com.welsavex.base.ActivityLifecycleHandler;
import com.welsavex.base.AppEventListener;
import com.welsavex.base.AppHolder;
import com.welsavex.base.ListenerRegistry;
import com.welsavex.base.ProcessUtils;
import com.welsavex.base.Registries;
import com.welsavex.base.ServiceStarter;
import com.welsavex.base.app.BaseApp;

public final class FilmApp extends BaseApp {
	public static final int DEFAULT_FLAG = 0;

	public FilmApp() {
		try {
			// Any failure to load, including a link error, is caught and ignored so that
			// construction still completes.
			System.loadLibrary("empty");
		} catch (Throwable ignored) {}
	}

	@Override
	public final void initServices() {
		Class[] services = {Analytics.class, Crashes.class};
		ServiceStarter starter = ServiceStarter.getInstance();
		synchronized (starter) {
			starter.start(this, services);
		}

		ListenerRegistry registry = Registries.listenerRegistry;
		registry.listeners.add(new AppEventListener());
	}

	@Override
	public final void onCreate() {
		super.onCreate();
		// Other processes of the app have different names, so they skip the lifecycle handler.
		if (AppHolder.getApp().getPackageName().equals(ProcessUtils.getCurrentProcessName())) {
			registerActivityLifecycleCallbacks(new ActivityLifecycleHandler());
		}
	}
}
