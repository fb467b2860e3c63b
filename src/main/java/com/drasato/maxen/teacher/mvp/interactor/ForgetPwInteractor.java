/*
 * Resets a password from a phone number and a verification code, sending the new password twice.
 */
package com.drasato.maxen.teacher.mvp.interactor;

import com.drasato.maxen.teacher.utils.network.ApiCallBack;

public interface ForgetPwInteractor {
    void modifyPw(String phone, String verifyCode, String newPw, String confirmPw, ApiCallBack<String> callBack);
}
