package com.drasato.maxen.teacher.mvp.interactor;

import com.drasato.maxen.teacher.utils.network.ApiCallBack;

public interface CommentInteractor {
    /**
     * Sends comment as a comment on the share with shareId.
     */
    void comment(String shareId, String comment, ApiCallBack<String> callBack);
}
