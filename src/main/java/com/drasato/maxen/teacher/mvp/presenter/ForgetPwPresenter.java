/*
 * Drives the forgot-password screen in two steps: request a verification code for a phone number,
 * then submit that code with a new password. The verifyCode field records whether step one
 * succeeded, and onFindPassword refuses to go on until it is set. Each step has its own callback
 * object. The code callback re-enables the countdown and starts it; the reset callback resets the
 * countdown and closes the screen. Input checks run in a fixed order, so the user sees only the
 * first problem.
 */
package com.drasato.maxen.teacher.mvp.presenter;

import com.drasato.maxen.teacher.bean.VerifyCode;
import com.drasato.maxen.teacher.mvp.BasePresenter;
import com.drasato.maxen.teacher.mvp.interactor.ForgetPwInteractor;
import com.drasato.maxen.teacher.mvp.interactor.GetVerifyCodeInteractor;
import com.drasato.maxen.teacher.mvp.interactor.impl.ForgetPwInteractorImpl;
import com.drasato.maxen.teacher.mvp.interactor.impl.GetVerifyCodeInteractorImpl;
import com.drasato.maxen.teacher.mvp.view.ForgetPwView;
import com.drasato.maxen.teacher.utils.DataUtils;
import com.drasato.maxen.teacher.utils.network.ApiCallBack;

public class ForgetPwPresenter extends BasePresenter<ForgetPwView> {

    /**
     * Stays null until a code request succeeds. It only gates onFindPassword; its content is never
     * compared with the code the user types.
     */
    private VerifyCode verifyCode = null;
    private ApiCallBack<VerifyCode> verifyCodeCallBack = new ApiCallBack<VerifyCode>() {
        @Override
        public void onRequestSuccess(VerifyCode obj, String msg) {
            // Stored even when the view has detached, so a later submit is still allowed.
            verifyCode = obj;
            if (isViewAttached()) {
                // onGetVerifyCode disables the countdown control before requesting. Both outcomes
                // re-enable it, but only success starts counting.
                getView().enableSeconds();
                getView().startSeconds();
                getView().showMessage(msg);
            }
        }

        @Override
        public void onRequestFailure(String msg) {
            if (isViewAttached()) {
                getView().enableSeconds();
                getView().showMessage(msg);
            }
        }
    };
    private ApiCallBack<String> findPwCallBack = new ApiCallBack<String>() {
        @Override
        public void onRequestSuccess(String obj, String msg) {
            if (isViewAttached()) {
                getView().dismissProgressDialog();
                getView().showMessage(msg);
                getView().stopSeconds();// 倒计时置为初始状态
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
    };
    private GetVerifyCodeInteractor _getVerifyCodeInteractor = new GetVerifyCodeInteractorImpl();
    private ForgetPwInteractor _forgetPwInteractor = new ForgetPwInteractorImpl();

    public void onGetVerifyCode(String phoneNumber) {
        if (checkPhoneNumber(phoneNumber)) {
            // Disabled before the request so a second request cannot be sent while the first is
            // pending.
            getView().disableSeconds();
            _getVerifyCodeInteractor.getVerifyCode(phoneNumber, GetVerifyCodeInteractor.VerifyCodeType.TEACHER_FORGET_PW, verifyCodeCallBack);
        }
    }

    /**
     * Shows at most one message. Returns true only for a non-empty number that DataUtils accepts
     * as a mobile number.
     */
    private boolean checkPhoneNumber(String phone) {
        boolean valid = false;
        if (DataUtils.isEmpty(phone)) {
            getView().showMessage("请输入手机号码");
        } else if (DataUtils.isNotMobilePhoneNumber(phone)) {
            getView().showMessage("请输入正确格式的手机号码");
        } else {
            valid = true;
        }

        return valid;
    }

    public void onFindPassword(String phone, String verifyCode, String pw, String repw) {
        // Tests the field set by the code callback, not the parameter of the same name.
        if (DataUtils.isNotEmpty(this.verifyCode)) {
            if (checkPhoneNumber(phone)) {
                if (DataUtils.isEmpty(verifyCode)) {
                    getView().showMessage("请输入验证码");
                } else if (DataUtils.isEmpty(pw)) {
                    getView().showMessage("请输入密码");
                } else if (pw.length() < 6) {
                    getView().showMessage("密码长度应不少于6位");
                } else if (DataUtils.isEmpty(repw)) {
                    getView().showMessage("请输入确认密码");
                } else if (!pw.equals(repw)) {
                    getView().showMessage("新密码和确认密码不一致");
                } else {
                    getView().showProgressingDialog();
                    // Both pw and repw are sent, even though they are known to be equal at this
                    // point.
                    _forgetPwInteractor.modifyPw(phone, verifyCode, pw, repw, findPwCallBack);
                }
            }
        } else {
            getView().showMessage("请先获取验证码");
        }

    }

}
