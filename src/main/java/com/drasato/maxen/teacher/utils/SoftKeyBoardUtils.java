/*
 * A static check an activity can call with each incoming touch event: it reads the current focus
 * and, only if that is an EditText, compares the touch point with that view's screen bounds.
 */
package com.drasato.maxen.teacher.utils;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Hides the soft keyboard when a touch-down falls outside the focused EditText.
 */
public class SoftKeyBoardUtils {

    public static void hideIfNecessary(Activity activity, MotionEvent ev) {
        View focus = activity.getCurrentFocus();
        if (!(focus instanceof EditText)) {
            return;
        }
        int[] location = new int[2];
        focus.getLocationOnScreen(location);
        // Raw coordinates are screen-based like getLocationOnScreen, so both sides of the
        // comparison share one origin; for a view at (100, 400) sized 600x120, a touch at (50,
        // 450) lies outside and hides the keyboard.
        float x = ev.getRawX();
        float y = ev.getRawY();
        boolean inside = x >= location[0] && x <= location[0] + focus.getWidth()
                && y >= location[1] && y <= location[1] + focus.getHeight();
        if (!inside) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }
}
