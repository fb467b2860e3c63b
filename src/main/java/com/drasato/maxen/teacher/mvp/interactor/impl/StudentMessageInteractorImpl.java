/*
 * Handles the two network calls of a teacher–student conversation. loadMessages fetches the chat
 * history as a list of ChatMessage. sendMessage posts one new message to a separate address and
 * gets a String reply. Both calls read the teacher id and token from MaxenTeacher, and both
 * identify the student under the same "sendId" key.
 */
package com.drasato.maxen.teacher.mvp.interactor.impl;

import com.drasato.maxen.teacher.MaxenTeacher;
import com.drasato.maxen.teacher.bean.ChatMessage;
import com.drasato.maxen.teacher.mvp.interactor.StudentMessageInteractor;
import com.drasato.maxen.teacher.utils.network.Api;
import com.drasato.maxen.teacher.utils.network.ApiCallBack;
import com.drasato.maxen.teacher.utils.network.ApisCallBack;
import com.drasato.maxen.teacher.utils.network.NetApi;

import net.tsz.afinal.http.AjaxParams;

/**
 * 对话页面执行网络请求的实现类
 */
public class StudentMessageInteractorImpl implements StudentMessageInteractor {
    public static final String HTTP_POST_URL = Api.t_Messages;
    public static final String PARAM_POST_KEY_USERID = "userId";
    public static final String PARAM_POST_KEY_TOKEN = "token";
    /**
     * The picture value passed by the caller is sent with the history request under "send_pic".
     * sendMessage does not include it.
     */
    public static final String PARAM_POST_KEY_STUDENT_IMG = "send_pic";
    /**
     * The student id is sent under "sendId" by both calls, while the teacher's own id goes under
     * "userId".
     */
    public static final String PARAM_POST_KEY_STUDENT_ID = "sendId";

    /**
     * Sending uses its own address, separate from the history address above. The credential and
     * student keys are shared between the two requests.
     */
    public static final String HTTP_POST_URL_SEND = Api.t_SendMessage;
    public static final String PARAM_POST_KEY_SEND_CONTENT = "content";

    @Override
    public void loadMessages(final String studentImg, String studentId, ApisCallBack<ChatMessage> listner) {
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put(PARAM_POST_KEY_USERID, MaxenTeacher.getTeacherId());
        ajaxParams.put(PARAM_POST_KEY_TOKEN, MaxenTeacher.getToken());
        ajaxParams.put(PARAM_POST_KEY_STUDENT_IMG, studentImg);
        ajaxParams.put(PARAM_POST_KEY_STUDENT_ID, studentId);

        // The reply is parsed as ChatMessage items and delivered through the list callback.
        NetApi.httpPost(HTTP_POST_URL, ajaxParams, ChatMessage.class, listner);
    }

    @Override
    public void sendMessage(String studentId, String msgContent, ApiCallBack<String> listner) {
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put(PARAM_POST_KEY_USERID, MaxenTeacher.getTeacherId());
        ajaxParams.put(PARAM_POST_KEY_TOKEN, MaxenTeacher.getToken());
        // The message text is sent as given, with no empty check in this method.
        ajaxParams.put(PARAM_POST_KEY_SEND_CONTENT, msgContent);
        ajaxParams.put(PARAM_POST_KEY_STUDENT_ID, studentId);

        NetApi.httpPost(HTTP_POST_URL_SEND, ajaxParams, String.class, listner);
    }
}
