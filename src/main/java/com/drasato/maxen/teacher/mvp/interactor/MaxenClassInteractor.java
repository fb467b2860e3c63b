package com.drasato.maxen.teacher.mvp.interactor;

import com.drasato.maxen.teacher.bean.classmanager.MaxenClass;
import com.drasato.maxen.teacher.utils.network.ApisCallBack;

public interface MaxenClassInteractor {
    /**
     * Classes are looked up by student id and name together.
     */
    void loadMaxenClasses(String studentId, String studentName, ApisCallBack<MaxenClass> callBack);
}
