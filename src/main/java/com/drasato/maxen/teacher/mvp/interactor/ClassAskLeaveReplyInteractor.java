package com.drasato.maxen.teacher.mvp.interactor;

import com.drasato.maxen.teacher.utils.network.ApiCallBack;

public interface ClassAskLeaveReplyInteractor {
    /**
     * Replies to one leave request by askId. endTime is passed as a String.
     */
    void replyAskLeave(String askId, String content, String endTime, ApiCallBack<String> callBack);
}
