/*
 * Callback carrying a student code and the new remark text for it.
 */
package com.drasato.maxen.teacher.widget.delegate;

public interface EditMaxenStudentInfoDelegate {
    void onEditRemark(String maxenStudentCode, String content);
}
