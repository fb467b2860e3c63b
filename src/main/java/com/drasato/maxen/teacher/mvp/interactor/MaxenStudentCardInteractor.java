/*
 * Loads the card of one student within a given class.
 */
package com.drasato.maxen.teacher.mvp.interactor;

import com.drasato.maxen.teacher.bean.classmanager.personcard.MaxenStudentCard;
import com.drasato.maxen.teacher.utils.network.ApiCallBack;

public interface MaxenStudentCardInteractor {
    void loadMaxenStudentCard(String studentId, String classId, ApiCallBack<MaxenStudentCard> callBack);
}
