/*
 * Loads the login help text from the server for display. A progress dialog is shown before the
 * request and dismissed by either callback. On success only the content of the returned LoginHelp
 * reaches the view; on failure the message is shown.
 */
package com.drasato.maxen.teacher.mvp.presenter;

import com.drasato.maxen.teacher.bean.LoginHelp;
import com.drasato.maxen.teacher.mvp.BasePresenter;
import com.drasato.maxen.teacher.mvp.interactor.LoginHelpInteractor;
import com.drasato.maxen.teacher.mvp.interactor.impl.LoginHelpInteractorImpl;
import com.drasato.maxen.teacher.mvp.view.LoginHelpView;
import com.drasato.maxen.teacher.utils.network.ApiCallBack;

public class LoginHelpPresenter extends BasePresenter<LoginHelpView> implements ApiCallBack<LoginHelp> {

    private LoginHelpInteractor _interactor = new LoginHelpInteractorImpl();

    public void onLoadHelpInfo() {
        getView().showProgressingDialog();
        _interactor.loadHelpInfo(this);
    }

    @Override
    public void onRequestSuccess(LoginHelp obj, String msg) {
        if (isViewAttached()) {
            getView().dismissProgressDialog();
            // obj is dereferenced without a check, so a successful reply must carry a LoginHelp.
            getView().setHelpInfo(obj.getContent());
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
