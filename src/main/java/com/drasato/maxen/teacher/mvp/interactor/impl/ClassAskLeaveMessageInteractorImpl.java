/*
 * Loads one page of leave requests for a class, with the teacher id and token added from
 * MaxenTeacher, and expects ClassAskLeaveMessage results in the callback.
 */
package com.drasato.maxen.teacher.mvp.interactor.impl;

import com.drasato.maxen.teacher.MaxenTeacher;
import com.drasato.maxen.teacher.bean.classmanager.ClassAskLeaveMessage;
import com.drasato.maxen.teacher.mvp.interactor.ClassAskLeaveMessageInteractor;
import com.drasato.maxen.teacher.utils.network.Api;
import com.drasato.maxen.teacher.utils.network.ApisCallBack;
import com.drasato.maxen.teacher.utils.network.NetApi;

import net.tsz.afinal.http.AjaxParams;

public class ClassAskLeaveMessageInteractorImpl implements ClassAskLeaveMessageInteractor {
	@Override
	public void loadMessage(String classId, int page,int pageSize,ApisCallBack<ClassAskLeaveMessage> callBack) {
		AjaxParams ap = new AjaxParams();
		ap.put("classId", classId);
		// The integer paging values are sent as decimal text, so page 2 with pageSize 20 posts
		// page=2 and pageSize=20.
		ap.put("page", page+"");
		ap.put("pageSize", pageSize+"");
		ap.put("userId", MaxenTeacher.getTeacherId());
		ap.put("token", MaxenTeacher.getToken());
		NetApi.httpPost(Api.t_AskForLeaveApply, ap,ClassAskLeaveMessage.class, callBack);
	}
}
