package com.drasato.maxen.teacher.mvp.interactor;

import com.drasato.maxen.teacher.utils.network.ApiCallBack;

public interface ReleaseAudioShareInteractor {
    /**
     * duration is an int sent with the audio path. isPublic sets visibility.
     */
    void releaseShareContent(String classId, String ampName, String path, int duration, boolean isPublic, ApiCallBack<String> callBack);
}
