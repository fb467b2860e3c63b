package com.drasato.maxen.teacher.mvp.interactor;

import com.drasato.maxen.teacher.utils.network.ApiCallBack;

public interface EditMaxenStudentInfoInteractor {
    /**
     * The commentContent argument is stored as the student's remark.
     */
    void updateRemark(String maxenStudentId, String commentContent, ApiCallBack<String> callBack);
}
