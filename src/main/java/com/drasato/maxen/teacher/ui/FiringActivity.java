/*
 * Splash screen that shows the app version, then after two seconds sends the user on. A saved
 * sign-up leads to auto-login with stored credentials, a first launch leads to IndicatorActivity,
 * and anything else leads to LoginActivity. The route is chosen in onViewCreated and posted as a
 * delayed message to the inner Handler, which carries it out. onDestroy clears pending messages so
 * nothing runs after the screen is gone. JPush is told of resume and pause along with the activity
 * lifecycle.
 */
package com.drasato.maxen.teacher.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.drasato.maxen.teacher.MaxenApp;
import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.mvp.BaseMvpActivity;
import com.drasato.maxen.teacher.mvp.model.LoginInfo;
import com.drasato.maxen.teacher.mvp.model.impl.LoginInfoImpl;
import com.drasato.maxen.teacher.mvp.presenter.FiringPresenter;
import com.drasato.maxen.teacher.mvp.view.FiringView;
import com.drasato.maxen.teacher.utils.ActivityUtils;
import com.drasato.maxen.teacher.utils.Config;
import com.drasato.maxen.teacher.utils.DataUtils;
import com.drasato.maxen.teacher.utils.LocalApp;

public class FiringActivity extends BaseMvpActivity<FiringView, FiringPresenter> implements FiringView {
    private LoginInfo loginInfo;
    private TextView versionName;
    private SharedPreferences sp = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_firing;
    }

    @Override
    protected void onViewCreated() {
        versionName = (TextView) findViewById(R.id.versionName);
        displayVersionName();
        
        loginInfo = new LoginInfoImpl();
        sp = MaxenApp.getMaxenApp().getSharedPreferences("maxenSp", Context.MODE_PRIVATE);
        // 1: 自动登录，2: 登录页，3: 首次进入引导页
        Message msg = new Message();
        // Sign-up is checked before first launch, so a signed-up user never sees the indicator,
        // even if the first-entry check would also pass.
        if (loginInfo.hadSignedUp()) {
            msg.what = Config.Msg.MSG_AUTOLOGIN;
        } else if (loginInfo.isFirstStepIntoApp()) {
            msg.what = Config.Msg.MSG_INDICATOR;
        } else {
            msg.what = Config.Msg.MSG_LOGIN;
        }
        // The message carries only the route in what. Handling it is delayed by 2000 ms so the
        // splash stays visible.
        handler.sendMessageDelayed(msg, 2000);
    }

    private void displayVersionName() {
        String appVersionName = LocalApp.getAppVersionName(getActivity());
        if (DataUtils.isNotEmpty(appVersionName)) {
            versionName.setText(appVersionName);
        }
    }
    
    @Override
    protected FiringPresenter createPresenter() {
        return new FiringPresenter();
    }

    @SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Config.Msg.MSG_AUTOLOGIN:
                    // Credentials are read from the "maxenSp" preferences. Missing keys give null,
                    // which is passed to autoLogin as is. Unlike the other two branches, this
                    // branch does not finish the splash here.
                    String userName=sp.getString("sp_uuu", null);
                    String password=sp.getString("sp_ppp", null);
                	_presenter.autoLogin(userName,password);
                    break;
                case Config.Msg.MSG_LOGIN:
                    ActivityUtils.stepInto(getActivity(), LoginActivity.class);
                    // Finishing removes the splash from the back stack, so pressing back from the
                    // next screen does not return to it.
                    getActivity().finish();
                    break;
                case Config.Msg.MSG_INDICATOR:
                    ActivityUtils.stepInto(getActivity(), IndicatorActivity.class);
                    getActivity().finish();

            }
        }
    };

    @Override
    protected void onResume() {
        JPushInterface.onResume(getActivity());
        super.onResume();
    }

    @Override
    protected void onPause() {
        JPushInterface.onPause(getActivity());
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash before it hands on drops the pending hand-on.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public Bundle getExtras() {
        // Gives the presenter the launching intent's extras. This is null when the intent carried
        // none.
        return getIntent().getExtras();
    }
}
