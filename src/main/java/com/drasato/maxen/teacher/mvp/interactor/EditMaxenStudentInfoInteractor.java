package com.drasato.maxen.teacher.mvp.interactor;

import com.drasato.maxen.teacher.utils.network.ApiCallBack;

public interface EditMaxenStudentInfoInteractor {
    /**
     * The remark argument is stored as the student's remark.
     */
    void updateRemark(String studentId, String remark, ApiCallBack<String> callBack);
}
