/*
 * Requests a verification code for a phone number. The type argument selects the purpose, and one
 * constant is defined for a teacher's forgotten password.
 */
package com.drasato.maxen.teacher.mvp.interactor;

import com.drasato.maxen.teacher.bean.VerifyCode;
import com.drasato.maxen.teacher.utils.network.ApiCallBack;

public interface GetVerifyCodeInteractor {
    void getVerifyCode(String phone, String type, ApiCallBack<VerifyCode> callBack);

    /**
     * 获取验证码类型：老师忘记密码
     */
    class VerifyCodeType {
        public static final String TEACHER_FORGET_PW = "6";
    }
}
