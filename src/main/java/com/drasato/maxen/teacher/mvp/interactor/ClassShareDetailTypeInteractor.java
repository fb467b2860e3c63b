package com.drasato.maxen.teacher.mvp.interactor;

import com.drasato.maxen.teacher.bean.share.ShareDetailType;
import com.drasato.maxen.teacher.utils.network.ApisCallBack;

public interface ClassShareDetailTypeInteractor {
    /**
     * All filters are plain Strings. type is sent with classId and shareId.
     */
    void loadShareDetailTypeList(String classId, String shareId, String type, ApisCallBack<ShareDetailType> callBack);
}
