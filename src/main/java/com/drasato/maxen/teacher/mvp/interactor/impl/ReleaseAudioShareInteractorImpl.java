/*
 * Publishes a voice share to a class. It attaches the recording as a file when a path is given,
 * adds the class id, duration, optional text and pin flag, then posts through NetApi. If the
 * recording cannot be opened, the listener gets a failure and no request is sent.
 */
package com.drasato.maxen.teacher.mvp.interactor.impl;

import com.drasato.maxen.teacher.MaxenTeacher;
import com.drasato.maxen.teacher.mvp.interactor.ReleaseAudioShareInteractor;
import com.drasato.maxen.teacher.utils.DataUtils;
import com.drasato.maxen.teacher.utils.network.Api;
import com.drasato.maxen.teacher.utils.network.ApiCallBack;
import com.drasato.maxen.teacher.utils.network.NetApi;

import java.io.File;
import java.io.FileNotFoundException;

import net.tsz.afinal.http.AjaxParams;

/**
 *发表语音信息交互方法的实现
 */
public class ReleaseAudioShareInteractorImpl implements ReleaseAudioShareInteractor {
    public static final String HTTP_POST_URL = Api.t_ShareVoiceContent;
    public static final String PARAM_POST_KEY_USERID = "userId";
    public static final String PARAM_POST_KEY_CLASSID = "classId";
    public static final String PARAM_POST_KEY_CONTENT = "content";
    public static final String PARAM_POST_KEY_VOICE = "voice";
    public static final String PARAM_POST_KEY_SECONDS = "seconds";
    public static final String PARAM_POST_KEY_TOKEN = "token";
    public static final String PARAM_POST_KEY_TOP = "isTop";

    @Override
    public void releaseShareContent(String clzId, String content, String audioPath, int audioLen,boolean isTop, ApiCallBack<String> listner) {
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put(PARAM_POST_KEY_USERID, MaxenTeacher.getTeacherId());
        ajaxParams.put(PARAM_POST_KEY_TOKEN, MaxenTeacher.getToken());
        // With an empty path, no voice part is added and the post carries only the other fields.
        if (DataUtils.isNotEmpty(audioPath)) {
            try {
                // AjaxParams.put with a File throws FileNotFoundException when the file cannot be
                // opened. The catch reports failure to the listener and returns, so
                // NetApi.httpPost is never reached.
                ajaxParams.put(PARAM_POST_KEY_VOICE, new File(audioPath));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                listner.onRequestFailure("读取录音失败,请重试");
                return;
            }
        }
        ajaxParams.put(PARAM_POST_KEY_CLASSID, clzId);
        // Seconds is always sent, even when no audio was attached. For example, audioLen 0 becomes
        // "0".
        ajaxParams.put(PARAM_POST_KEY_SECONDS, Integer.toString(audioLen));
        // Empty text is left out of the request entirely rather than sent as an empty value.
        if (DataUtils.isNotEmpty(content)) {
            ajaxParams.put(PARAM_POST_KEY_CONTENT, content);
        }
        // The pin flag is encoded as "1" for true and "0" for false.
        ajaxParams.put(PARAM_POST_KEY_TOP, isTop ? "1" : "0");
        NetApi.httpPost(HTTP_POST_URL, ajaxParams, String.class, listner);
    }
}
