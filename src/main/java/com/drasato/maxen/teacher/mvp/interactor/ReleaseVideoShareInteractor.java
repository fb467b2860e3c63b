package com.drasato.maxen.teacher.mvp.interactor;

import com.drasato.maxen.teacher.utils.network.ApiCallBack;

public interface ReleaseVideoShareInteractor {
    /**
     * Sends a file path and name but, unlike audio, no duration.
     */
    void releaseShareContent(String classId, String videoName, String path, boolean isPublic, ApiCallBack<String> callBack);
}
