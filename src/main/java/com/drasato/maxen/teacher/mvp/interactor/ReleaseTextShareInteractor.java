package com.drasato.maxen.teacher.mvp.interactor;

import com.drasato.maxen.teacher.utils.network.ApiCallBack;

public interface ReleaseTextShareInteractor {
    /**
     * Text-only share. isTop is passed with every release call.
     */
    void releaseShareContent(String classId, String content, boolean isTop, ApiCallBack<String> callBack);
}
