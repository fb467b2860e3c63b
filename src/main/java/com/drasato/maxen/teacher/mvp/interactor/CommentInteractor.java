package com.drasato.maxen.teacher.mvp.interactor;

import com.drasato.maxen.teacher.utils.network.ApiCallBack;

public interface CommentInteractor {
    /**
     * Sends content as a comment addressed by userId.
     */
    void comment(String userId, String content, ApiCallBack<String> callBack);
}
