/*
 * Submits a password change. It sends the old password, the new one and the repeated new one,
 * together with the teacher id and token from MaxenTeacher. The server reply is handed back as a
 * plain String through the callback.
 */
package com.drasato.maxen.teacher.mvp.interactor.impl;

import com.drasato.maxen.teacher.MaxenTeacher;
import com.drasato.maxen.teacher.mvp.interactor.ModifyPwInteractor;
import com.drasato.maxen.teacher.utils.network.Api;
import com.drasato.maxen.teacher.utils.network.ApiCallBack;
import com.drasato.maxen.teacher.utils.network.NetApi;

import net.tsz.afinal.http.AjaxParams;

/**
 * 修改密码数据交互实现
 */
public class ModifyPwInteractorImpl implements ModifyPwInteractor {

    public static final String HTTP_POST_URL = Api.t_ModifyPw;
    public static final String PARAM_POST_KEY_USERID = "teacherId";
    public static final String PARAM_POST_KEY_TOKEN = "token";
    public static final String PARAM_POST_KEY_OLDPW = "old_pwd";
    public static final String PARAM_POST_KEY_NEWPW = "new_pwd";
    public static final String PARAM_POST_KEY_RENEWPW = "re_pwd";

    @Override
    public void modifyPw(String oldPw, String newPw, String reNewPw, ApiCallBack<String> listener) {
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put(PARAM_POST_KEY_USERID, MaxenTeacher.getTeacherId());
        ajaxParams.put(PARAM_POST_KEY_TOKEN, MaxenTeacher.getToken());
        ajaxParams.put(PARAM_POST_KEY_OLDPW, oldPw);
        ajaxParams.put(PARAM_POST_KEY_NEWPW, newPw);
        // The repeated password is sent exactly as given. No comparison with newPw is made here.
        ajaxParams.put(PARAM_POST_KEY_RENEWPW, reNewPw);
        NetApi.httpPost(HTTP_POST_URL, ajaxParams, String.class, listener);
    }
}
