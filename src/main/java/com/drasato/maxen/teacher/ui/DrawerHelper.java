/*
 * Works on an existing DrawerLayout instance: reflection reads its left dragger object and
 * overwrites that object's edge size in pixels, computed from the activity's screen width.
 */
package com.drasato.maxen.teacher.ui;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;

import java.lang.reflect.Field;

/**
 * Sets how far from the left edge a drag opens the drawer, through the private edge size of the
 * DrawerLayout's left ViewDragHelper. If the fields are not found the default edge stays.
 */
public class DrawerHelper {

    /**
     * displayWidthPercentage is a fraction of the screen width, not a percent: 0.3 on a 1080 px
     * wide screen gives (int) 324.0 = 324 px, and the cast truncates any remainder.
     */
    public static void setDrawerLeftEdgeSize(Activity activity, DrawerLayout drawerLayout, float displayWidthPercentage) {
        try {
            Field leftDraggerField = DrawerLayout.class.getDeclaredField("mLeftDragger");
            leftDraggerField.setAccessible(true);
            // A null dragger makes the next line throw NullPointerException, which the broad catch
            // also absorbs.
            Object leftDragger = leftDraggerField.get(drawerLayout);
            Field edgeSizeField = leftDragger.getClass().getDeclaredField("mEdgeSize");
            edgeSizeField.setAccessible(true);
            int widthPixels = activity.getResources().getDisplayMetrics().widthPixels;
            edgeSizeField.setInt(leftDragger, (int) (widthPixels * displayWidthPercentage));
        } catch (Exception e) {
            // fields renamed or absent in this support library: keep the default edge
        }
    }
}
