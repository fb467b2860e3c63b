/*
 * Builds form parameters for three attendance requests and posts each through NetApi, which
 * reports back through the caller's callback. The two loaders identify the signed-in teacher from
 * MaxenTeacher under userid, and send the token under openid. The save call sends only the
 * student, lesson and state ids it is given.
 */
package com.drasato.maxen.teacher.mvp.interactor.impl;

import com.drasato.maxen.teacher.MaxenTeacher;
import com.drasato.maxen.teacher.bean.attendance.AttendanceInfo;
import com.drasato.maxen.teacher.bean.attendance.AttendanceOption;
import com.drasato.maxen.teacher.mvp.interactor.AttendanceInteractor;
import com.drasato.maxen.teacher.utils.network.Api;
import com.drasato.maxen.teacher.utils.network.ApiCallBack;
import com.drasato.maxen.teacher.utils.network.ApisCallBack;
import com.drasato.maxen.teacher.utils.network.NetApi;

import net.tsz.afinal.http.AjaxParams;

public class AttendanceInteractorImpl implements AttendanceInteractor {
	@Override
	public void loadClassAttendanceInfo(String classid,
			ApiCallBack<AttendanceInfo> callBack) {
		AjaxParams ap = new AjaxParams();
		ap.put("userid", MaxenTeacher.getTeacherId());
		ap.put("openid", MaxenTeacher.getToken());
		ap.put("classid", classid);
		NetApi.httpPost(Api.t_AttendanceInfo, ap, AttendanceInfo.class,
				callBack);
	}

	@Override
	public void loadAttendanceOpts(ApisCallBack<AttendanceOption> callBack) {
		AjaxParams ap = new AjaxParams();
		ap.put("userid", MaxenTeacher.getTeacherId());
		ap.put("openid", MaxenTeacher.getToken());
		NetApi.httpPost(Api.t_AttendanceOpts, ap, AttendanceOption.class,
				callBack);
	}

	@Override
	public void attendance(String studentId, String lessionId, String stateId,
			ApiCallBack<String> callBack) {
		AjaxParams ap = new AjaxParams();
		// Here userid carries the student id, not the teacher id, and no openid token is added,
		// unlike the two loaders above.
		ap.put("userid", studentId);
		ap.put("lessionid", lessionId);
		ap.put("id", stateId);

		NetApi.httpPost(Api.t_SaveAttendanceInfo, ap, String.class, callBack);
	}

}
