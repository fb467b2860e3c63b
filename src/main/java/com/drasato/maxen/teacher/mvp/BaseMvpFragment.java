/*
 * Fragment counterpart of the base activity. onCreate creates and attaches the presenter before
 * any view exists, onCreateView inflates the subclass layout, onViewCreated hooks up the titleBar
 * found in that view, and onDestroy detaches the presenter. BaseView calls go to shared message
 * and progress dialog utilities using the host activity. Every title bar action, back included,
 * does nothing unless overridden.
 */
package com.drasato.maxen.teacher.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.utils.ProgressDialogUtils;
import com.drasato.maxen.teacher.utils.TipToast;
import com.drasato.maxen.teacher.widget.TitleBar;

public abstract class BaseMvpFragment<V extends BaseView, T extends BasePresenter<V>> extends Fragment implements BaseView, TitleBar.OnTitleBarActionListener {

    protected T _presenter;

    protected TitleBar titleBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _presenter = createPresenter();
        if (_presenter != null) {
            // Attached in onCreate, so presenter work that touches the view's widgets has to wait
            // until onViewCreated has run.
            _presenter.onAttachView((V) this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTitleBar(view);
    }

    protected abstract T createPresenter();

    protected abstract int getLayoutId();

    @Override
    public void onDestroy() {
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
        // getActivity returns null while the fragment is not attached, so visitActivity can return
        // null and showProgressingDialog can pass null.
        return getActivity();
    }

    private void initTitleBar(View view) {
        // Searched only within this fragment's own inflated view, not the host activity.
        titleBar = (TitleBar) view.findViewById(R.id.titleBar);
        if (titleBar != null) {
            titleBar.setOnTitleBarActionListener(this);
        }
    }

    @Override
    public void onBack(View v) {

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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
}
