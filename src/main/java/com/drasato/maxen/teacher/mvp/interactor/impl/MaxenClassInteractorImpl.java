/*
 * Builds the POST request that fetches a teacher's class list and hands it to NetApi. NetApi
 * parses the reply as MaxenClass items and reports them through the list callback. The user id and
 * token come from the caller rather than from MaxenTeacher.
 */
package com.drasato.maxen.teacher.mvp.interactor.impl;

import com.drasato.maxen.teacher.bean.classmanager.MaxenClass;
import com.drasato.maxen.teacher.mvp.interactor.MaxenClassInteractor;
import com.drasato.maxen.teacher.utils.network.Api;
import com.drasato.maxen.teacher.utils.network.ApisCallBack;
import com.drasato.maxen.teacher.utils.network.NetApi;

import net.tsz.afinal.http.AjaxParams;

/**
 * 将复杂耗时的操作封装起来，完成纯粹的数据交互
 */

public class MaxenClassInteractorImpl implements MaxenClassInteractor {
    public static final String HTTP_POST_URL = Api.t_ClassList;
    public static final String PARAM_POST_KEY_USERID = "userid";
    public static final String PARAM_POST_KEY_OPENID = "openid";

    @Override
    public void loadMaxenClasses(String userId, String token, ApisCallBack<MaxenClass> listener) {
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put(PARAM_POST_KEY_USERID, userId);
        // The token argument goes out under the "openid" key, not "token".
        ajaxParams.put(PARAM_POST_KEY_OPENID, token);
        NetApi.httpPost(HTTP_POST_URL, ajaxParams, MaxenClass.class, listener);
    }
}
