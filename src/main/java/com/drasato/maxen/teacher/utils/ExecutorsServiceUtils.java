/*
 * Keeps one Future per key in a static map guarded by the class lock, since both static methods
 * are synchronized; tasks run on three fixed pool threads, so a fourth concurrent task waits in
 * the pool's queue.
 */
package com.drasato.maxen.teacher.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Background tasks on one shared small pool, each kept under a key. A key whose task is still
 * live is not started again. Removing a key never interrupts a running task, since tasks remove
 * themselves and then go on working.
 */
public class ExecutorsServiceUtils {

    private static final ExecutorService executor = Executors.newFixedThreadPool(3);
    private static final Map<Object, Future<?>> tasks = new HashMap<Object, Future<?>>();

    protected ExecutorsServiceUtils() {
    }

    public static synchronized void startExecutorThread(Runnable task, Object key) {
        Future<?> running = tasks.get(key);
        // A finished or cancelled future counts as not live, so its key is simply replaced by the
        // new submission.
        if (running != null && !running.isDone()) {
            return;
        }
        tasks.put(key, executor.submit(task));
    }

    /**
     * A task not yet started is dropped; one already running finishes.
     */
    public static synchronized void removeExecuteEntity(Object key) {
        Future<?> future = tasks.remove(key);
        if (future != null) {
            // cancel(false) makes isDone true at once, so the same key can be started again
            // immediately.
            future.cancel(false);
        }
    }
}
