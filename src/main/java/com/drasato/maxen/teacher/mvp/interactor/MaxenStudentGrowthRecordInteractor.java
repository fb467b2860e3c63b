/*
 * Contract for fetching one student's growth record; the result or failure is delivered through
 * the ApisCallBack, not returned.
 */
package com.drasato.maxen.teacher.mvp.interactor;

import com.drasato.maxen.teacher.bean.classmanager.personcard.GrowthRecord;
import com.drasato.maxen.teacher.utils.network.ApisCallBack;

public interface MaxenStudentGrowthRecordInteractor {
    /**
     * Growth records are loaded by the student id alone.
     */
    void loadGrowthRecord(String maxenStudId, ApisCallBack<GrowthRecord> callBack);
}
