/*
 * Requests one student's card for a given class. The teacher id and token are taken from
 * MaxenTeacher, and the student and class ids are taken from the arguments. NetApi posts the
 * request and delivers the parsed MaxenStudentCard to the single-item callback.
 */
package com.drasato.maxen.teacher.mvp.interactor.impl;

import com.drasato.maxen.teacher.MaxenTeacher;
import com.drasato.maxen.teacher.bean.classmanager.personcard.MaxenStudentCard;
import com.drasato.maxen.teacher.mvp.interactor.MaxenStudentCardInteractor;
import com.drasato.maxen.teacher.utils.network.Api;
import com.drasato.maxen.teacher.utils.network.ApiCallBack;
import com.drasato.maxen.teacher.utils.network.NetApi;

import net.tsz.afinal.http.AjaxParams;

/**
 * 学生卡片交互实现
 */
public class MaxenStudentCardInteractorImpl implements MaxenStudentCardInteractor {
    public static final String HTTP_POST_URL = Api.t_PersonCard;
    public static final String PARAM_POST_KEY_USERID = "teacherId";
    public static final String PARAM_POST_KEY_TOKEN = "token";
    public static final String PARAM_POST_KEY_STUDENT_ID = "userId";
    public static final String PARAM_POST_KEY_CLASSID = "classId";

    @Override
    public void loadMaxenStudentCard(String studentId, final String clzId, ApiCallBack<MaxenStudentCard> listener) {
        AjaxParams ajaxParams = new AjaxParams();
        // The teacher credentials are read from MaxenTeacher each time the call runs, so they
        // reflect whatever is stored there at that moment.
        ajaxParams.put(PARAM_POST_KEY_USERID, MaxenTeacher.getTeacherId());
        ajaxParams.put(PARAM_POST_KEY_TOKEN, MaxenTeacher.getToken());
        // The student id is sent under "userId", while the teacher's id uses "teacherId".
        ajaxParams.put(PARAM_POST_KEY_STUDENT_ID, studentId);
        ajaxParams.put(PARAM_POST_KEY_CLASSID, clzId);
        NetApi.httpPost(HTTP_POST_URL, ajaxParams, MaxenStudentCard.class, listener);
    }
}
