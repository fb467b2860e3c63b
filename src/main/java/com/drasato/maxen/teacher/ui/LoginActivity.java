/*
 * Login screen: on a click of the login view, it hands the typed username and password, as
 * strings, to `LoginPresenter.onLogin`. The left and right title-bar text open the login-help and
 * forgot-password screens. A fixed suffix is shown beside the username field.
 */
package com.drasato.maxen.teacher.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.mvp.BaseMvpActivity;
import com.drasato.maxen.teacher.mvp.presenter.LoginPresenter;
import com.drasato.maxen.teacher.mvp.view.LoginView;
import com.drasato.maxen.teacher.utils.ActivityUtils;
import com.drasato.maxen.teacher.widget.listener.OnOnceClickListener;

public class LoginActivity extends BaseMvpActivity<LoginView,LoginPresenter> implements LoginView{

    private EditText username;
    private EditText password;
    private TextView usernameExt;
    private TextView login;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected boolean disableSoftInputAutoPopup() {
        return false;
    }

    @Override
    protected void onViewCreated() {

        username = (EditText)findViewById(R.id.username);
        password = (EditText)findViewById(R.id.password);
        login = (TextView)findViewById(R.id.login);
        usernameExt = (TextView)findViewById(R.id.usernameExt);
        usernameExt.setText("@school.example");

        // The click goes through an `OnOnceClickListener` rather than a plain listener.
        login.setOnClickListener(onceClickListener);

    }

    private OnOnceClickListener onceClickListener = new OnOnceClickListener() {
        @Override
        public void onOnceClick(View v) {
            // Both values are passed as typed, with no trimming or empty check in this class.
            _presenter.onLogin(username.getText().toString(),password.getText().toString());
        }
    };

    @Override
    protected LoginPresenter createPresenter() {
        // An existing `_presenter` is reused rather than replaced, so repeated calls return the
        // same instance.
        if(_presenter == null)
            _presenter = new LoginPresenter();
        return _presenter;
    }

    @Override
    public void onLeftTextClick(View v) {
        ActivityUtils.stepInto(getActivity(),LoginHelpActivity.class);
    }

    @Override
    public void onRightTextClick(View v) {
        ActivityUtils.stepInto(getActivity(),ForgetPwActivity.class);
    }
}
