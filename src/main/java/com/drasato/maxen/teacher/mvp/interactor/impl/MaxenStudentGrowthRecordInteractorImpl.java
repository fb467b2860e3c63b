/*
 * Builds the POST form for the growth-record request and hands it to NetApi.httpPost, which
 * reports back through the caller's listener with GrowthRecord as the result type.
 */
package com.drasato.maxen.teacher.mvp.interactor.impl;

import com.drasato.maxen.teacher.MaxenTeacher;
import com.drasato.maxen.teacher.bean.classmanager.personcard.GrowthRecord;
import com.drasato.maxen.teacher.mvp.interactor.MaxenStudentGrowthRecordInteractor;
import com.drasato.maxen.teacher.utils.network.Api;
import com.drasato.maxen.teacher.utils.network.ApisCallBack;
import com.drasato.maxen.teacher.utils.network.NetApi;

import net.tsz.afinal.http.AjaxParams;

/**
 * 执行获取学生的成长记录的操作
 */
public class MaxenStudentGrowthRecordInteractorImpl implements MaxenStudentGrowthRecordInteractor {
    public static final String HTTP_POST_URL = Api.t_MaxenStudentGrowthRecord;
    /**
     * These strings are the form field names the request sends; renaming one changes what the
     * server receives.
     */
    public static final String PARAM_POST_KEY_USERID = "userId";
    public static final String PARAM_POST_KEY_TEACHER_ID = "teacherId";
    public static final String PARAM_POST_KEY_TOKEN = "token";

    @Override
    public void loadGrowthRecord(String studentUserId, ApisCallBack<GrowthRecord> listener) {
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put(PARAM_POST_KEY_USERID, studentUserId);
        // Teacher id and token are read from MaxenTeacher on every call, so each request carries
        // the current values rather than ones captured earlier.
        ajaxParams.put(PARAM_POST_KEY_TEACHER_ID, MaxenTeacher.getTeacherId());
        ajaxParams.put(PARAM_POST_KEY_TOKEN, MaxenTeacher.getToken());
        NetApi.httpPost(HTTP_POST_URL, ajaxParams, GrowthRecord.class, listener);
    }
}
