/*
 * Password reset screen. The code button asks the presenter to send a code for the entered phone
 * number. The save button passes the phone number, code, new password and its repeat to the
 * presenter. Both clicks go through one OnOnceClickListener that acts by view id. The presenter
 * drives the SecondsView countdown and whether it can be tapped through startSeconds, stopSeconds,
 * disableSeconds and enableSeconds.
 */
package com.drasato.maxen.teacher.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.mvp.BaseMvpActivity;
import com.drasato.maxen.teacher.mvp.presenter.ForgetPwPresenter;
import com.drasato.maxen.teacher.mvp.view.ForgetPwView;
import com.drasato.maxen.teacher.widget.SecondsView;
import com.drasato.maxen.teacher.widget.listener.OnOnceClickListener;

/**
 * 忘记密码
 */
public class ForgetPwActivity extends BaseMvpActivity<ForgetPwView, ForgetPwPresenter> implements ForgetPwView {
    private EditText phoneNumber;
    private EditText verifyCode;
    private EditText newPw;
    private EditText reNewPw;
    private TextView save;
    private SecondsView secondsView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pw;
    }

    @Override
    protected void onViewCreated() {
        phoneNumber = (EditText) findViewById(R.id.phoneNumber);
        verifyCode = (EditText) findViewById(R.id.verifyCode);
        newPw = (EditText) findViewById(R.id.newPw);
        reNewPw = (EditText) findViewById(R.id.confirmNewPw);
        save = (TextView) findViewById(R.id.save);
        secondsView = (SecondsView) findViewById(R.id.secondsView);
        save.setOnClickListener(clickListener);
        secondsView.setOnClickListener(clickListener);
    }

    @Override
    protected ForgetPwPresenter createPresenter() {
        return new ForgetPwPresenter();
    }

    /**
     * One listener serves both buttons and switches on the view id. Any other id falls through the
     * switch and does nothing.
     */
    private View.OnClickListener clickListener = new OnOnceClickListener() {
        @Override
        public void onOnceClick(View v) {
            switch (v.getId()) {
                case R.id.save:
                    // All four fields are passed as raw strings. The two password entries are not
                    // compared here.
                    _presenter.onFindPassword(phoneNumber.getText().toString(),
                            verifyCode.getText().toString(), newPw.getText().toString(),
                            reNewPw.getText().toString());
                    break;
                case R.id.secondsView:
                    // Only the phone number is sent. Starting the countdown is left to the
                    // presenter calling startSeconds.
                    _presenter.onGetVerifyCode(phoneNumber.getText().toString());
                    break;
            }
        }
    };

    @Override
    public void startSeconds() {
        secondsView.start();
    }

    @Override
    public void stopSeconds() {
        secondsView.stop();
    }

    @Override
    public void disableSeconds() {
        // Only clickability changes here. A countdown started with start keeps running until stop
        // is called.
        secondsView.setClickable(false);
    }

    @Override
    public void enableSeconds() {
        secondsView.setClickable(true);
    }
}
