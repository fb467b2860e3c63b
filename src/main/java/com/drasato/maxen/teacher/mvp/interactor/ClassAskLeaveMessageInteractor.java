/*
 * Loads the leave request messages of one class a page at a time, with the page size chosen by the
 * caller.
 */
package com.drasato.maxen.teacher.mvp.interactor;

import com.drasato.maxen.teacher.bean.classmanager.ClassAskLeaveMessage;
import com.drasato.maxen.teacher.utils.network.ApisCallBack;

public interface ClassAskLeaveMessageInteractor {
    void loadMessage(String classId, int page, int pageSize, ApisCallBack<ClassAskLeaveMessage> callBack);
}
