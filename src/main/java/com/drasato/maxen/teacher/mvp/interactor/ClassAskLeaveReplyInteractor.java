package com.drasato.maxen.teacher.mvp.interactor;

import com.drasato.maxen.teacher.utils.network.ApiCallBack;

public interface ClassAskLeaveReplyInteractor {
    /**
     * Replies to one leave request by leaveId. isAgree is passed as a String.
     */
    void replyAskLeave(String leaveId, String toStudent, String isAgree, ApiCallBack<String> callBack);
}
