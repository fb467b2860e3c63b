/*
 * Publishes an image-and-text share to a class. Each image path becomes an indexed file part. The
 * teacher credentials, class id, optional text and pin flag are then added, and everything is
 * posted through NetApi.
 */
package com.drasato.maxen.teacher.mvp.interactor.impl;

import com.drasato.maxen.teacher.MaxenTeacher;
import com.drasato.maxen.teacher.mvp.interactor.ReleaseImgsShareInteractor;
import com.drasato.maxen.teacher.utils.DataUtils;
import com.drasato.maxen.teacher.utils.network.Api;
import com.drasato.maxen.teacher.utils.network.ApiCallBack;
import com.drasato.maxen.teacher.utils.network.NetApi;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 *发表图片与文字的交互方法实现
 */
public class ReleaseImgsShareInteractorImpl implements ReleaseImgsShareInteractor {

    public static final String HTTP_POST_URL = Api.t_ShareContent;
    public static final String PARAM_POST_KEY_USERID = "userId";
    public static final String PARAM_POST_KEY_CLASSID = "classId";
    /**
     * Only the prefix is stored here; the loop appends the index and "]" to form keys such as
     * "pic[0]" and "pic[1]".
     */
    public static final String PARAM_POST_KEY_PIC = "pic[";
    public static final String PARAM_POST_KEY_CONTENT = "content";
    public static final String PARAM_POST_KEY_TOKEN = "token";
    public static final String PARAM_POST_KEY_TOP = "isTop";

    @Override
    public void releaseShareContent(String clzId, String content, List<String> imgs,boolean isTop, ApiCallBack<String> listener) {
        AjaxParams ajaxParams = new AjaxParams();
        if (DataUtils.isNotEmpty(imgs)) {
            int size = imgs.size();
            for (int i = 0; i < size; i++) {
                try {
                    // For three paths, this produces the parts pic[0], pic[1] and pic[2] in list
                    // order.
                    ajaxParams.put(PARAM_POST_KEY_PIC + i + "]", new File(imgs.get(i)));
                } catch (FileNotFoundException e) {
                    // A file that cannot be opened is only printed to stderr and skipped, so the
                    // post still goes out. The index is not reused: if the second path fails, the
                    // keys sent are pic[0] and pic[2].
                    System.err.println(imgs.get(i));
                }
            }
        }
        ajaxParams.put(PARAM_POST_KEY_USERID, MaxenTeacher.getTeacherId());
        ajaxParams.put(PARAM_POST_KEY_CLASSID, clzId);
        ajaxParams.put(PARAM_POST_KEY_TOKEN, MaxenTeacher.getToken());
        // Empty text is left out of the request rather than sent blank.
        if (DataUtils.isNotEmpty(content)){
            ajaxParams.put(PARAM_POST_KEY_CONTENT, content);
        }
        ajaxParams.put(PARAM_POST_KEY_TOP, isTop ? "1" : "0");

        NetApi.httpPost(HTTP_POST_URL, ajaxParams, String.class, listener);
    }
}
