/*
 * Holds the shared IO scheduler.
 */
package com.welsavex.base;

import java.util.concurrent.Executors;

public final class Schedulers {
    /** Background work: file and network access. */
    public static final TaskScheduler IO = new TaskScheduler(Executors.newScheduledThreadPool(2, run -> {
        Thread thread = new Thread(run, "io");
        // The pool has two threads, both daemons, so pending IO work never keeps the JVM alive.
        thread.setDaemon(true);
        return thread;
    }), null);
}
