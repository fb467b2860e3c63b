/*
 * Loads one page of the teacher's message center. It posts the teacher credentials, the page
 * number and a fixed page size, and NetApi returns the parsed Message list through the list
 * callback.
 */
package com.drasato.maxen.teacher.mvp.interactor.impl;

import com.drasato.maxen.teacher.MaxenTeacher;
import com.drasato.maxen.teacher.bean.Message;
import com.drasato.maxen.teacher.mvp.interactor.MsgCenterInteractor;
import com.drasato.maxen.teacher.utils.network.Api;
import com.drasato.maxen.teacher.utils.network.ApisCallBack;
import com.drasato.maxen.teacher.utils.network.NetApi;

import net.tsz.afinal.http.AjaxParams;

/**
 * 消息中心交互
 */
public class MsgCenterInteractorImpl implements MsgCenterInteractor {
    public static final String HTTP_POST_URL = Api.t_MsgCenter;
    public static final String PARAM_POST_KEY_USERID = "teacherId";
    public static final String PARAM_POST_KEY_TOKEN = "token";
    public static final String PARAM_POST_KEY_PAGE = "page";
    public static final String PARAM_POST_KEY_PAGESIZE = "pagesize";

    /**
     * The page size is fixed at 20 and kept as a String, because every value put into AjaxParams
     * here is text.
     */
    public static final String PARAM_POST_PAGESIZE = "20";

    @Override
    public void loadMessages(final int page, ApisCallBack<Message> listener) {
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put(PARAM_POST_KEY_USERID, MaxenTeacher.getTeacherId());
        ajaxParams.put(PARAM_POST_KEY_TOKEN, MaxenTeacher.getToken());
        // The int page is turned into text by concatenation, so page 3 is sent as "3". Whether the
        // first page is 0 or 1 is not decided here.
        ajaxParams.put(PARAM_POST_KEY_PAGE, page + "");
        ajaxParams.put(PARAM_POST_KEY_PAGESIZE, PARAM_POST_PAGESIZE);
        NetApi.httpPost(HTTP_POST_URL, ajaxParams, Message.class, listener);
    }
}
