/*
 * Handles the login form: it checks for empty fields, stores the credentials locally, then calls
 * the login interactor. On success the returned teacher becomes global state, the message launcher
 * switches to the logged-in one, and the main screen replaces this one. On failure the message is
 * shown and the form stays.
 */
package com.drasato.maxen.teacher.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.drasato.maxen.teacher.MaxenTeacher;
import com.drasato.maxen.teacher.bean.Teacher;
import com.drasato.maxen.teacher.mvp.BasePresenter;
import com.drasato.maxen.teacher.mvp.interactor.LoginInteractor;
import com.drasato.maxen.teacher.mvp.interactor.impl.LoginInteractorImpl;
import com.drasato.maxen.teacher.mvp.stauts.LoginedMsgLauncher;
import com.drasato.maxen.teacher.mvp.stauts.MsgLauncherManager;
import com.drasato.maxen.teacher.mvp.view.LoginView;
import com.drasato.maxen.teacher.ui.MainActivity;
import com.drasato.maxen.teacher.utils.ActivityUtils;
import com.drasato.maxen.teacher.utils.DataUtils;
import com.drasato.maxen.teacher.utils.network.ApiCallBack;

public class LoginPresenter extends BasePresenter<LoginView> implements ApiCallBack<Teacher> {

    private LoginInteractor _interactor = new LoginInteractorImpl();

    public void onLogin(String username, String password) {
        if (DataUtils.isEmpty(username)) {
            getView().showMessage("请输入用户名");
        } else if (DataUtils.isEmpty(password)) {
            getView().showMessage("请输入密码");
        } else {
            // The empty-field branches above call getView() without this check, so the view must
            // be attached for them as well.
            if (isViewAttached()) {
                getView().showProgressingDialog();
                // Credentials are written before the request, so they remain stored even if the
                // login then fails.
                savedState(username, password);
                _interactor.login(username, password, this);
            }
        }
    }

    /**
     * 记录登录的用户名和密码.
     */
    private void savedState(String username, String password) {
        // MainPresenter clears this "maxenSp" file and these two keys on exit. Renaming them on
        // one side breaks the other.
        SharedPreferences sp = getView().visitActivity().getSharedPreferences("maxenSp", Context.MODE_PRIVATE);
        // Two separate edits, each committed synchronously on the calling thread.
        sp.edit().putString("sp_uuu", username).commit();
        sp.edit().putString("sp_ppp", password).commit();
    }

    @Override
    public void onRequestSuccess(Teacher obj, String msg) {
        if (isViewAttached()) {
            getView().dismissProgressDialog();
            getView().showMessage(msg);
            // 初始化用户
            MaxenTeacher.initTeacher(obj);
            MsgLauncherManager.get().setLauncher(new LoginedMsgLauncher());
            ActivityUtils.stepInto(getView().visitActivity(), MainActivity.class);
            getView().visitActivity().finish();
        }
    }

    @Override
    public void onRequestFailure(String msg) {
        if (isViewAttached()) {
            getView().dismissProgressDialog();
            getView().showMessage(msg);
        }
    }

}
