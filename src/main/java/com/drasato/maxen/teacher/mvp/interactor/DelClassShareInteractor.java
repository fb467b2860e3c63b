/*
 * Deletes one class share by its share id.
 */
package com.drasato.maxen.teacher.mvp.interactor;

import com.drasato.maxen.teacher.utils.network.ApiCallBack;

public interface DelClassShareInteractor {
    void deleteClassShare(String shareId, ApiCallBack<String> callBack);
}
