/*
 * Callback asked to display growth records for the given student code.
 */
package com.drasato.maxen.teacher.widget.delegate;

public interface DisplayMaxenStudentGrowthRecordDelegate {
    void onDisplayGrowthRecords(String maxenStudentCode);
}
