/*
 * Changes the password given the old one and the new one entered twice.
 */
package com.drasato.maxen.teacher.mvp.interactor;

import com.drasato.maxen.teacher.utils.network.ApiCallBack;

public interface ModifyPwInteractor {
    void modifyPw(String oldPw, String newPw, String confirmPw, ApiCallBack<String> callBack);
}
