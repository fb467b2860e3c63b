/*
 * Reads the running package's own versionName from PackageManager.
 */
package com.drasato.maxen.teacher.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class LocalApp {

    /**
     * Null when the package cannot be looked up.
     */
    public static String getAppVersionName(Context context) {
        try {
            // Flag 0 asks for no extra package details; only versionName is used.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
