package com.drasato.maxen.teacher.mvp.interactor;

import com.drasato.maxen.teacher.bean.share.ShareDetailType;
import com.drasato.maxen.teacher.utils.network.ApisCallBack;

public interface ClassShareDetailTypeInteractor {
    /**
     * All filters are plain Strings. userType is sent with type and gradeName.
     */
    void loadShareDetailTypeList(String type, String gradeName, String userType, ApisCallBack<ShareDetailType> callBack);
}
