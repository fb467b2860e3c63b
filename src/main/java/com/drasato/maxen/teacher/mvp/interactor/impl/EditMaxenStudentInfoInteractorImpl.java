/*
 * Saves a teacher's remark about one student and expects a plain string reply. Identity comes from
 * MaxenTeacher.
 */
package com.drasato.maxen.teacher.mvp.interactor.impl;

import com.drasato.maxen.teacher.MaxenTeacher;
import com.drasato.maxen.teacher.mvp.interactor.EditMaxenStudentInfoInteractor;
import com.drasato.maxen.teacher.utils.network.Api;
import com.drasato.maxen.teacher.utils.network.ApiCallBack;
import com.drasato.maxen.teacher.utils.network.NetApi;

import net.tsz.afinal.http.AjaxParams;

public class EditMaxenStudentInfoInteractorImpl implements
		EditMaxenStudentInfoInteractor {
	@Override
	public void updateRemark(String studentId, String remark,
			ApiCallBack<String> callBack) {
		AjaxParams params = new AjaxParams();
		params.put("teacherId", MaxenTeacher.getTeacherId());
		params.put("token", MaxenTeacher.getToken());
		// The student goes under userId here, while the teacher's own id uses the key teacherId.
		params.put("userId", studentId);
		params.put("remark", remark);
		NetApi.httpPost(Api.t_EditStudentRemark, params,
				String.class, callBack);
	}
}
