/*
 * Process-wide uncaught-exception hook: getInstance gives the single instance, init installs it as
 * the default handler while remembering the previous one, and uncaughtException logs and then
 * delegates to that previous handler.
 */
package com.drasato.maxen.teacher.utils;

import android.content.Context;
import android.util.Log;

/**
 * Logs an uncaught exception and then hands it to the handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";
    private static CrashHandler instance;

    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Skipping when already installed keeps a second init from saving this object as its own
        // previous handler, which would make uncaughtException call itself endlessly.
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "uncaught exception in " + thread.getName(), ex);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            // With no earlier handler to delegate to, this process is killed and exit status 1 is
            // requested.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }
}
