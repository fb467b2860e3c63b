/*
 * Debounce state lives in each listener instance, so lists with separate instances never block
 * each other; subclasses handle clicks in onOnceItemClick.
 */
package com.drasato.maxen.teacher.widget.listener;

import android.view.View;
import android.widget.AdapterView;

/**
 * Drops any item click that comes within 500 ms of the previous item click.
 */
public abstract class OnOnceItemClickListener implements AdapterView.OnItemClickListener {

    private long lastClickTime = 0;
    private long currentClickTime = 0;
    private final int MIN_CLICK_DELAY_TIME = 500;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        currentClickTime = System.currentTimeMillis();
        // Strictly greater, so a gap of exactly 500 ms is dropped; clicks at 0, 300 and 700 ms
        // fire only the first, since each dropped click moves the reference time.
        if (currentClickTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            onOnceItemClick(parent, view, position, id);
        }
        // Updated even for dropped clicks, as in OnOnceClickListener.
        lastClickTime = currentClickTime;
    }

    public abstract void onOnceItemClick(AdapterView<?> parent, View view, int position, long id);
}
