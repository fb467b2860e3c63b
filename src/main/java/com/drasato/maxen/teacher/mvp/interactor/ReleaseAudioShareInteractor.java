package com.drasato.maxen.teacher.mvp.interactor;

import com.drasato.maxen.teacher.utils.network.ApiCallBack;

public interface ReleaseAudioShareInteractor {
    /**
     * duration is an int sent with the audio path. isTop pins the share to the top.
     */
    void releaseShareContent(String classId, String content, String path, int duration, boolean isTop, ApiCallBack<String> callBack);
}
