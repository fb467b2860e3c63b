package com.drasato.maxen.teacher.mvp.interactor;

import com.drasato.maxen.teacher.bean.classmanager.ClassInfo;
import com.drasato.maxen.teacher.utils.network.ApiCallBack;

/**
 * 班级部分，获取班级信息
 */
public interface ClassInfoInteractor {
    /**
     * datedString and remainString are sent as text alongside the class id.
     */
    void loadClassInfo(String classId, String datedString, String remainString, ApiCallBack<ClassInfo> callBack);
}
