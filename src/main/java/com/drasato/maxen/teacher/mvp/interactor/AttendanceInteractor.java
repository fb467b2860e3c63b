/*
 * Network calls for class attendance. They load one class's attendance info, load the available
 * attendance options through an ApisCallBack, and record one student's state for a lesson. Each
 * reports back through a callback.
 */
package com.drasato.maxen.teacher.mvp.interactor;

import com.drasato.maxen.teacher.bean.attendance.AttendanceInfo;
import com.drasato.maxen.teacher.bean.attendance.AttendanceOption;
import com.drasato.maxen.teacher.utils.network.ApiCallBack;
import com.drasato.maxen.teacher.utils.network.ApisCallBack;

public interface AttendanceInteractor {
    void loadClassAttendanceInfo(String classId, ApiCallBack<AttendanceInfo> callBack);

    void loadAttendanceOpts(ApisCallBack<AttendanceOption> callBack);

    /**
     * Records one student. lessionId and stateId are both sent as Strings.
     */
    void attendance(String studentId, String lessionId, String stateId, ApiCallBack<String> callBack);
}
