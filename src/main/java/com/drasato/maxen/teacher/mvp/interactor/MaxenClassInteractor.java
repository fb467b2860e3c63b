package com.drasato.maxen.teacher.mvp.interactor;

import com.drasato.maxen.teacher.bean.classmanager.MaxenClass;
import com.drasato.maxen.teacher.utils.network.ApisCallBack;

public interface MaxenClassInteractor {
    /**
     * Classes are looked up by user id and token together.
     */
    void loadMaxenClasses(String userId, String token, ApisCallBack<MaxenClass> callBack);
}
