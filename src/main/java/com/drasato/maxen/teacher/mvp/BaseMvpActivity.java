/*
 * Base activity that ties a presenter to its view and sets up the screen in a fixed order.
 * onCreate locks portrait orientation, sets the subclass layout, creates and attaches the
 * presenter, hooks up the optional titleBar, then calls onViewCreated, and onDestroy detaches the
 * presenter. BaseView calls go to shared message and progress dialog utilities, and back exits
 * with an animation. The other title bar actions do nothing unless overridden, and a touch down
 * can hide the soft keyboard first.
 */
package com.drasato.maxen.teacher.mvp;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.utils.ActivityUtils;
import com.drasato.maxen.teacher.utils.ProgressDialogUtils;
import com.drasato.maxen.teacher.utils.SoftKeyBoardUtils;
import com.drasato.maxen.teacher.utils.TipToast;
import com.drasato.maxen.teacher.widget.TitleBar;

public abstract class BaseMvpActivity<V extends BaseView, T extends BasePresenter<V>> extends FragmentActivity implements BaseView, TitleBar.OnTitleBarActionListener {
    protected T _presenter;

    protected TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is set, so orientation and soft input mode are already in place
        // when the content appears.
        activityAttrs();
        setContentView(getLayoutId());
        // The layout must already be set so initTitleBar can find the bar, and the presenter is
        // attached before onViewCreated so subclasses can use _presenter there. A null presenter
        // is allowed and is skipped.
        _presenter = createPresenter();
        if (_presenter != null) {
            _presenter.onAttachView((V) this);
        }
        initTitleBar();
        onViewCreated();
    }

    protected void activityAttrs() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The default of true selects ADJUST_PAN; a subclass returning false leaves the window's
        // soft input mode untouched.
        if (disableSoftInputAutoPopup()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    protected boolean disableSoftInputAutoPopup() {
        return true;
    }

    private void initTitleBar() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        // A layout without a view of id titleBar leaves titleBar null, so subclasses must check it
        // before use.
        if (titleBar != null) {
            titleBar.setOnTitleBarActionListener(this);
        }
    }

    protected Activity getActivity() {
        return this;
    }

    /** 子类在onViewCreated中完成初始化操作 */
    protected abstract void onViewCreated();

    /** 创建Presenter */
    protected abstract T createPresenter();

    /** 伴随Activity生命周期销毁Presenter中涉及的View */
    @Override
    protected void onDestroy() {
        // Detaching here means the presenter's weak reference is cleared before the activity
        // finishes being destroyed.
        if (_presenter != null) {
            _presenter.onDetachView();
        }
        super.onDestroy();
    }

    @Override
    public void showMessage(String msg) {
        TipToast.shortTip(msg);
    }

    @Override
    public Activity visitActivity() {
        return getActivity();
    }

    @Override
    public void onBack(View v) {
        ActivityUtils.activityExitWithAnim(getActivity());
    }

    @Override
    public void onLeftTextClick(View v) {

    }

    @Override
    public void onLeftImgClick(View v) {

    }

    @Override
    public void onRightTextClick(View v) {

    }

    @Override
    public void onRightImgClick(View v) {

    }

    @Override
    public void onDynamicTitleClick(View v, ImageView dynamicTitleArrow) {

    }

    /**
     * Implementation of {@link BaseView#showProgressingDialog()}
     */
    @Override
    public void showProgressingDialog() {
        ProgressDialogUtils.show(getActivity());
    }

    /**
     * Implementation of {@link BaseView#dismissProgressDialog()}
     */
    @Override
    public void dismissProgressDialog() {
        ProgressDialogUtils.dismiss();
    }

    protected abstract int getLayoutId();

    /** {@inheritDoc} */
    @Override
    protected void onResume() {
        super.onResume();
        // Records this activity every time it returns to the foreground, not only when it is
        // created.
        ActivityUtils.saveCurrentActivity(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result = false;
        // Only ACTION_DOWN can trigger keyboard hiding, and that event still goes through the
        // normal dispatch afterwards. Other events go to the window first and fall back to
        // onTouchEvent when no view consumes them.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && enableDispatchTouchEventToDismissSoftKeyBoard()) {
            SoftKeyBoardUtils.hideIfNecessary(getActivity(), ev);
            result = super.dispatchTouchEvent(ev);
        } else {
            if (getWindow().superDispatchTouchEvent(ev)) {
                result = true;
            } else {
                result = onTouchEvent(ev);
            }
        }
        return result;
    }

    protected boolean enableDispatchTouchEventToDismissSoftKeyBoard() {
        return true;
    }
}
