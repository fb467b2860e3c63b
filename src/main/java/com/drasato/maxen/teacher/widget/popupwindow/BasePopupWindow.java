/*
 * Template for popups: the constructor stores the activity, inflates getLayoutId(), sizes and
 * configures the window, calls onViewCreated on the inflated view and finally sets it as content.
 * All hooks run inside the base constructor, before a subclass constructor body, so they cannot
 * use fields the subclass assigns there.
 */
package com.drasato.maxen.teacher.widget.popupwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

public abstract class BasePopupWindow extends PopupWindow {

    protected Activity baseActivity;

    public BasePopupWindow(Activity activity) {
        baseActivity = activity;
        View contentView = createContentView();
        initAttrs();
        onViewCreated(contentView);
        setContentView(contentView);
    }

    private void initAttrs() {
        setWidth(getWndWidth());
        setHeight(getWndHeight());
        if (canOutSideTouch()) {
            //点击外边消失
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//需设置背景颜色
        }
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(canOutSideTouch());

        otherAttrs();
        update();
    }

    protected void otherAttrs(){

    }

    protected abstract int getWndWidth();

    protected abstract int getWndHeight();

    protected abstract int getLayoutId();

    protected abstract void onViewCreated(View contentView);

    private View createContentView() {
        return LayoutInflater.from(baseActivity).inflate(getLayoutId(), null);
    }

    /**
     * Returning false keeps the window open on outside touches and skips the transparent
     * background.
     */
    protected boolean canOutSideTouch() {
        return true;
    }

    public void registerDismissListener(OnDismissListener listener) {
        // PopupWindow keeps one dismiss listener, so each call replaces the previous one.
        setOnDismissListener(listener);
    }
}
