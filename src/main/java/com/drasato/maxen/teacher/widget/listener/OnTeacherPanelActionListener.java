/*
 * Five no-argument callbacks, one for each teacher panel action.
 */
package com.drasato.maxen.teacher.widget.listener;

public interface OnTeacherPanelActionListener {
    void onPersonInfo();
    void onMsgCenter();
    void onModifyPw();
    void onSafeExit();
    void onRetractPanel();
}
