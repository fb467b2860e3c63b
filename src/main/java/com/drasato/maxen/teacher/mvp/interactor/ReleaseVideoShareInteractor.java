package com.drasato.maxen.teacher.mvp.interactor;

import com.drasato.maxen.teacher.utils.network.ApiCallBack;

public interface ReleaseVideoShareInteractor {
    /**
     * Sends a video id and content but, unlike audio, no duration.
     */
    void releaseShareContent(String classId, String content, String videoId, boolean isTop, ApiCallBack<String> callBack);
}
