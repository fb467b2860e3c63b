/*
 * init must run before shortTip, which otherwise drops the message silently; both share the static
 * application context and a handler bound to the main looper, which is created once.
 */
package com.drasato.maxen.teacher.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts that may be requested from any thread; they are shown on the main looper.
 */
public class TipToast {

    private static Context appContext;
    private static Handler handler;

    /**
     * Keeps only the application context, so calling it again with a receiver context is harmless.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
    }

    public static void shortTip(final String tip) {
        if (appContext == null || handler == null) {
            return;
        }
        // Posting even when already on the main thread defers the toast until the current message
        // finishes.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(appContext, tip, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
