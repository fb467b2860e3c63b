package com.drasato.maxen.teacher.mvp.interactor;

import com.drasato.maxen.teacher.bean.classmanager.ClassInfo;
import com.drasato.maxen.teacher.utils.network.ApiCallBack;

/**
 * 班级部分，获取班级信息
 */
public interface ClassInfoInteractor {
    /**
     * uid and token are sent as text alongside the class id.
     */
    void loadClassInfo(String uid, String token, String classId, ApiCallBack<ClassInfo> callBack);
}
