/*
 * Publishes a text-only share to a class. It posts the teacher credentials, class id, text and pin
 * flag to the same share address used by the image and video variants, and the reply returns as a
 * String.
 */
package com.drasato.maxen.teacher.mvp.interactor.impl;

import com.drasato.maxen.teacher.MaxenTeacher;
import com.drasato.maxen.teacher.mvp.interactor.ReleaseTextShareInteractor;
import com.drasato.maxen.teacher.utils.network.Api;
import com.drasato.maxen.teacher.utils.network.ApiCallBack;
import com.drasato.maxen.teacher.utils.network.NetApi;

import net.tsz.afinal.http.AjaxParams;

/**
 *纯文本消息数据交互实现
 */
public class ReleaseTextShareInteractorImpl implements ReleaseTextShareInteractor {
    public static final String HTTP_POST_URL = Api.t_ShareContent;
    public static final String PARAM_POST_KEY_USERID = "userId";
    public static final String PARAM_POST_KEY_CLASSID = "classId";
    public static final String PARAM_POST_KEY_CONTENT = "content";
    public static final String PARAM_POST_KEY_TOKEN = "token";
    public static final String PARAM_POST_KEY_TOP = "isTop";//传1是置顶

    @Override
    public void releaseShareContent(String clzId, String content,boolean isTop, ApiCallBack<String> listener) {
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put(PARAM_POST_KEY_USERID, MaxenTeacher.getTeacherId());
        ajaxParams.put(PARAM_POST_KEY_CLASSID, clzId);
        ajaxParams.put(PARAM_POST_KEY_TOKEN, MaxenTeacher.getToken());
        // Content is always added here, even if empty, unlike the image, audio and video variants,
        // which skip empty text.
        ajaxParams.put(PARAM_POST_KEY_CONTENT, content);
        // true is sent as "1" and false as "0".
        ajaxParams.put(PARAM_POST_KEY_TOP, isTop ? "1" : "0");

        NetApi.httpPost(HTTP_POST_URL, ajaxParams, String.class, listener);
    }
}
