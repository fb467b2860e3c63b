/*
 * Logs in with the user name and password passed to autoLogin and routes the user by the outcome.
 * If the teacher returned on success is non-null, it becomes global state, the message launcher
 * switches to the logged-in one, and the main screen opens with this screen's extras. Failure
 * opens the login screen instead. In both routed cases the current screen finishes.
 */
package com.drasato.maxen.teacher.mvp.presenter;

import android.os.Bundle;

import com.drasato.maxen.teacher.MaxenTeacher;
import com.drasato.maxen.teacher.bean.Teacher;
import com.drasato.maxen.teacher.mvp.BasePresenter;
import com.drasato.maxen.teacher.mvp.interactor.LoginInteractor;
import com.drasato.maxen.teacher.mvp.interactor.impl.LoginInteractorImpl;
import com.drasato.maxen.teacher.mvp.stauts.LoginedMsgLauncher;
import com.drasato.maxen.teacher.mvp.stauts.MsgLauncherManager;
import com.drasato.maxen.teacher.mvp.view.FiringView;
import com.drasato.maxen.teacher.ui.LoginActivity;
import com.drasato.maxen.teacher.ui.MainActivity;
import com.drasato.maxen.teacher.utils.ActivityUtils;
import com.drasato.maxen.teacher.utils.network.ApiCallBack;

public class FiringPresenter extends BasePresenter<FiringView> implements ApiCallBack<Teacher> {

    public LoginInteractor _interactor = new LoginInteractorImpl();

    public void autoLogin(String userName, String pw) {
        _interactor.login(userName, pw, this);
    }

    @Override
    public void onRequestSuccess(Teacher obj, String msg) {
        // A null teacher on success does nothing, so there is no navigation and the screen stays
        // where it is.
        if (obj != null) {
            MaxenTeacher.initTeacher(obj);
            // Global login state is set before the view check, so the app counts as logged in even
            // if the view has already detached.
            MsgLauncherManager.get().setLauncher(new LoginedMsgLauncher());
            if (isViewAttached()) {
                Bundle data = getView().getExtras();
                if (data != null) {
                    // The flag is added only when extras exist. Null extras are passed on to the
                    // main screen unchanged.
                    data.putBoolean("alertmsgAskleave", true);
                }
                ActivityUtils.stepInto(getView().visitActivity(), MainActivity.class, data);
                getView().visitActivity().finish();
            }
        }
    }

    @Override
    public void onRequestFailure(String msg) {
        // 自动登录失败,跳到登录页面
        if (isViewAttached()) {
            ActivityUtils.stepInto(getView().visitActivity(), LoginActivity.class);
            getView().visitActivity().finish();
        }
    }

}
