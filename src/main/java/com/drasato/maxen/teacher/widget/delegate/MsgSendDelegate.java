/*
 * Callback handed the text content of a message to send.
 */
package com.drasato.maxen.teacher.widget.delegate;

public interface MsgSendDelegate {
    void onSendMsg(String content);
}
