/*
 * Logs in with an account and password, returning the Teacher through the callback.
 */
package com.drasato.maxen.teacher.mvp.interactor;

import com.drasato.maxen.teacher.bean.Teacher;
import com.drasato.maxen.teacher.utils.network.ApiCallBack;

public interface LoginInteractor {
    void login(String account, String pw, ApiCallBack<Teacher> callBack);
}
