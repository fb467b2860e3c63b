/*
 * Publishes a class share made of text and a list of image strings, with an isTop flag.
 */
package com.drasato.maxen.teacher.mvp.interactor;

import com.drasato.maxen.teacher.utils.network.ApiCallBack;

import java.util.List;

public interface ReleaseImgsShareInteractor {
    void releaseShareContent(String classId, String content, List<String> imgs, boolean isTop, ApiCallBack<String> callBack);
}
