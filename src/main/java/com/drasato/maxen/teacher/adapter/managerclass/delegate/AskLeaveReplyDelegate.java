/*
 * Callback for answering a class leave request message: one method agrees to it, the other refuses
 * it.
 */
package com.drasato.maxen.teacher.adapter.managerclass.delegate;

import com.drasato.maxen.teacher.bean.classmanager.ClassAskLeaveMessage;

public interface AskLeaveReplyDelegate {

    void onAgree(ClassAskLeaveMessage message);


    void onRefuse(ClassAskLeaveMessage message);

}
