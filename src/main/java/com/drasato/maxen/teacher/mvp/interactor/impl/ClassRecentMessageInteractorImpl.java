/*
 * Requests the recent messages of one class. It sends the teacher id and token from MaxenTeacher
 * with the class id, and passes RecentMessage to NetApi as the result type for the callback. New
 * parameters are built on every call, so separate requests share no state.
 */
package com.drasato.maxen.teacher.mvp.interactor.impl;

import com.drasato.maxen.teacher.MaxenTeacher;
import com.drasato.maxen.teacher.bean.RecentMessage;
import com.drasato.maxen.teacher.mvp.interactor.ClassRecentMessageInteractor;
import com.drasato.maxen.teacher.utils.network.Api;
import com.drasato.maxen.teacher.utils.network.ApisCallBack;
import com.drasato.maxen.teacher.utils.network.NetApi;

import net.tsz.afinal.http.AjaxParams;

public class ClassRecentMessageInteractorImpl implements
        ClassRecentMessageInteractor {
    @Override
    public void loadClassRecentMessage(String classId, ApisCallBack<RecentMessage> callBack) {
        AjaxParams ap = new AjaxParams();
        ap.put("userId", MaxenTeacher.getTeacherId());
        ap.put("token", MaxenTeacher.getToken());
        ap.put("classId", classId);
        NetApi.httpPost(Api.t_NewMessage, ap, RecentMessage.class, callBack);
    }
}
