/*
 * Callback AttendancePopupWindow uses to report the attendance option the user picked.
 */
package com.drasato.maxen.teacher.widget.delegate;

import com.drasato.maxen.teacher.bean.attendance.AttendanceOption;

public interface AttendanceDelegate {

    void onAttendance(AttendanceOption selectedOpt);

}
