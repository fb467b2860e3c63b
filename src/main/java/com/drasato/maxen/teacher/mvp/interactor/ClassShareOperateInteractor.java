/*
 * Per-share actions addressed by share id: collect and uncollect, praise and unpraise, and
 * comment. Each reports a String result through ApiCallBack.
 */
package com.drasato.maxen.teacher.mvp.interactor;

import com.drasato.maxen.teacher.utils.network.ApiCallBack;

public interface ClassShareOperateInteractor {
    void collectShare(String shareId, ApiCallBack<String> callBack);
    void removeShareCollection(String shareId, ApiCallBack<String> callBack);
    void praiseShare(String shareId, ApiCallBack<String> callBack);
    void removeSharePraise(String shareId, ApiCallBack<String> callBack);
    void commentShare(String shareId, String comment, ApiCallBack<String> callBack);
}
