/*
 * Drops clicks arriving within 500 ms of the previous one and passes the rest to onOnceClick.
 */
package com.drasato.maxen.teacher.widget.listener;

import android.view.View;

public abstract class OnOnceClickListener implements View.OnClickListener {

    private long lastClickTime = 0;
    private long currentClickTime = 0;
    private final int MIN_CLICK_DELAY_TIME = 500;

    @Override
    public void onClick(View view) {
        currentClickTime = System.currentTimeMillis();
        if (currentClickTime - lastClickTime > MIN_CLICK_DELAY_TIME) { // 防止多次点击引起多个对象的创建
            onOnceClick(view);
        }
        // Updated even for dropped clicks, so taps at 1000, 1300 and 1700 ms pass only the first;
        // a gap of exactly 500 ms is also dropped.
        lastClickTime = currentClickTime;
    }

    public abstract void onOnceClick(View view);
}
