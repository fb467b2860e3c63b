/*
 * Posts the teacher's answer to one leave request, with teacher id and token from MaxenTeacher,
 * and expects a plain string reply.
 */
package com.drasato.maxen.teacher.mvp.interactor.impl;

import com.drasato.maxen.teacher.MaxenTeacher;
import com.drasato.maxen.teacher.mvp.interactor.ClassAskLeaveReplyInteractor;
import com.drasato.maxen.teacher.utils.network.Api;
import com.drasato.maxen.teacher.utils.network.ApiCallBack;
import com.drasato.maxen.teacher.utils.network.NetApi;

import net.tsz.afinal.http.AjaxParams;

public class ClassAskLeaveReplyInteractorImpl implements
		ClassAskLeaveReplyInteractor {
	@Override
	public void replyAskLeave(String leaveId, String toStudent,
			String isAgree, ApiCallBack<String> callBack) {
		AjaxParams ap = new AjaxParams();
		ap.put("userId", MaxenTeacher.getTeacherId());
		ap.put("token", MaxenTeacher.getToken());
		ap.put("leaveId", leaveId);
		// The teacher's note to the student goes under the key says, and isAgree is passed on
		// exactly as given.
		ap.put("says", toStudent);
		ap.put("isAgree", isAgree);
		NetApi.httpPost(Api.t_VerifyAskForLeaveApply, ap, String.class, callBack);
	}
}
