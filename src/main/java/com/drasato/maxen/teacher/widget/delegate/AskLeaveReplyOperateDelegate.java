/*
 * Callback receiving the reply text typed into AskLeaveReplyPopupWindow's edit box.
 */
package com.drasato.maxen.teacher.widget.delegate;

public interface AskLeaveReplyOperateDelegate {
    void onReply(String reply);
}
