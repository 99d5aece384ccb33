/*
 * Schedules runnables either on a Handler or on a ScheduledExecutorService, wrapping each one in a
 * Task that checks a disposed flag before running. The returned Task is the handle callers dispose
 * to drop work that has not started yet.
 */
package com.welsavex.base;

import android.os.Handler;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs tasks on a thread pool or on a Handler's looper. A disposed task that has not started does
 * not run.
 */
public final class TaskScheduler {
    public final ScheduledExecutorService executor;
    public final Handler handler;

    public TaskScheduler(ScheduledExecutorService executor, Handler handler) {
        this.executor = executor;
        this.handler = handler;
    }

    public DisposableRef scheduleDirect(Runnable run) {
        return scheduleDirect(run, 0, TimeUnit.MILLISECONDS);
    }

    public DisposableRef scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        Task task = new Task(run);
        // A non-null handler takes precedence, and the executor is then never used.
        if (handler != null) {
            // Handler delays are in milliseconds, so the delay is converted; for example, 2
            // seconds becomes 2000.
            handler.postDelayed(task, unit.toMillis(delay));
        } else {
            executor.schedule(task, delay, unit);
        }
        return task;
    }

    static final class Task implements Runnable, DisposableRef {
        final Runnable run;
        /**
         * Volatile so that a dispose from another thread is seen by the thread running the task.
         * Disposing after run has begun does not stop it.
         */
        volatile boolean disposed;

        Task(Runnable run) {
            this.run = run;
        }

        @Override
        public void run() {
            if (!disposed) {
                run.run();
            }
        }

        @Override
        public void dispose() {
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
