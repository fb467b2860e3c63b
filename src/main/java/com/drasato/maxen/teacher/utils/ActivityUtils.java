/*
 * Wraps Android activity navigation in static helpers: each start overload builds an explicit
 * Intent for the target class, attaches an optional Bundle of extras and calls startActivity or
 * startActivityForResult on the caller. The single-extra overloads put one Parcelable or
 * Serializable value into a fresh Bundle and hand it to the Bundle versions, where a null Bundle
 * means no extras. The WithAnim variants call overridePendingTransition right after starting or
 * finishing, so it applies to that switch. A static field also keeps one Activity that callers
 * store and read back.
 */
package com.drasato.maxen.teacher.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.drasato.maxen.teacher.R;

import java.io.Serializable;

public class ActivityUtils {
    /**
     * A type that is both Parcelable and Serializable fits this and the next overload equally, so
     * such a call is ambiguous and needs a cast to pick one.
     */
    public static <T extends Parcelable>  void stepInto(Activity from, Class<?> toClz, String extraName, T extraValue){
        Bundle bundle = new Bundle();
        bundle.putParcelable(extraName, extraValue);
        stepInto(from, toClz, bundle);
    }
    public static <T extends Serializable> void stepInto(Activity from, Class<?> toClz, String extraName, T extraValue) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(extraName, extraValue);
        stepInto(from, toClz, bundle);
    }

    public static <T extends Serializable> void stepIntoForResult(Activity from, Class<?> toClz, String extraName, T extraValue, int requestCode){
        Bundle bundle = new Bundle();
        bundle.putSerializable(extraName, extraValue);
        stepIntoForResult(from, toClz, bundle, requestCode);
    }

    public static void stepInto(Activity from, Class<?> toClz){
        stepInto(from, toClz, null);
    }

    public static void stepInto(Activity from, Class<?> toClz, Bundle extras){
        Intent intent = new Intent(from, toClz);
        if(extras != null)
            intent.putExtras(extras);
        from.startActivity(intent);
    }

    public static void stepIntoForResult(Activity from, Class<?> toClz, int requestCode){
        stepIntoForResult(from, toClz, null, requestCode);
    }

    public static void stepIntoForResult(Activity from, Class<?> toClz, Bundle extras, int requestCode){
        Intent intent = new Intent(from, toClz);
        if(extras != null)
            intent.putExtras(extras);
        from.startActivityForResult(intent, requestCode);
    }

    /**
     * Unlike the other WithAnim helpers, which pass 0, 0 to suppress the transition, this overload
     * plays the push_left_in and push_left_out animations.
     */
    public static void stepIntoWithAnim(Activity from, Class<?> toClz) {
        stepInto(from, toClz, null);
        from.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    public static void stepIntoWithAnim(Activity from, Class<?> toClz, Bundle extras){
        Intent intent = new Intent(from, toClz);
        if(extras != null)
            intent.putExtras(extras);
        from.startActivity(intent);
        from.overridePendingTransition(0, 0);
    }

    public static void stepIntoWithAnim(Activity from, Intent intent){
        from.startActivity(intent);
        from.overridePendingTransition(0, 0);
    }

    public static void stepIntoForResultWithAnim(Activity from, Class<?> toClz, int requestCode){
        stepIntoForResult(from, toClz, null, requestCode);
        from.overridePendingTransition(0, 0);
    }

    public static void stepIntoForResultWithAnim(Activity from, Class<?> toClz, Bundle extras, int requestCode){
        Intent intent = new Intent(from, toClz);
        if(extras != null)
            intent.putExtras(extras);
        from.startActivityForResult(intent, requestCode);
        from.overridePendingTransition(0, 0);
    }

    public static void activityExit(Activity from) {
        from.finish();
    }

    /**
     * setResult runs before finish so the code and data reach the activity that started this one
     * for a result.
     */
    public static void activityExit(Activity from, Intent intent, int resultCode) {
        setResult(from, intent, resultCode);
        from.finish();
    }

    public static void activityExitWithAnim(Activity from) {
        from.finish();
        from.overridePendingTransition(0, 0);
    }

    /**
     * Sends the result code with null data.
     */
    public static void activityExitWithAnim(Activity from, int resultCode) {
        activityExitWithAnim(from, null, resultCode);
    }

    public static void activityExitWithAnim(Activity from, Intent intent, int resultCode) {
        setResult(from, intent, resultCode);
        from.finish();
        from.overridePendingTransition(0, 0);
    }

    /**
     * Stays null until the first saveCurrentActivity call and only that method changes it, so
     * getCurrentActivity can return an activity that has already finished.
     */
    private static Activity currentActivity = null;

    public static void saveCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * The argument order is the reverse of Activity.setResult, which takes the code first and the
     * data second.
     */
    public static void setResult(Activity from, Intent data, int resultCode){
        from.setResult(resultCode, data);
    }
}
