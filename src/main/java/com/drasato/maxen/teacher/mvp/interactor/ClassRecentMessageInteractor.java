/*
 * Loads the recent messages of one class, by class id, through an ApisCallBack.
 */
package com.drasato.maxen.teacher.mvp.interactor;

import com.drasato.maxen.teacher.bean.RecentMessage;
import com.drasato.maxen.teacher.utils.network.ApisCallBack;

public interface ClassRecentMessageInteractor {
    void loadClassRecentMessage(String classId, ApisCallBack<RecentMessage> callBack);
}
