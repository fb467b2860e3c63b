/*
 * Stateless helpers that read DisplayMetrics from the context's resources and edit the activity
 * window's attributes in place.
 */
package com.drasato.maxen.teacher.utils;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

/**
 * Screen size in pixels, and dimming of an activity window behind a popup.
 */
public class ScreenUtils {

    /**
     * Values follow the current orientation, so width and height swap after rotation.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Dims the activity until the dismiss listener calls becomeNormal.
     */
    public static void becomeDark(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Alpha applies to the whole window: 0.5f makes it half transparent, and becomeNormal
        // resets it to 1.0f.
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    public static void becomeNormal(Activity activity) {
        becomeDark(activity, 1.0f);
    }
}
