/*
 * Fetches class info using the user id and token supplied by the caller rather than read from
 * MaxenTeacher.
 */
package com.drasato.maxen.teacher.mvp.interactor.impl;

import android.text.TextUtils;

import com.drasato.maxen.teacher.bean.classmanager.ClassInfo;
import com.drasato.maxen.teacher.mvp.interactor.ClassInfoInteractor;
import com.drasato.maxen.teacher.utils.network.Api;
import com.drasato.maxen.teacher.utils.network.ApiCallBack;
import com.drasato.maxen.teacher.utils.network.NetApi;

import net.tsz.afinal.http.AjaxParams;

public class ClassInfoInteractorImpl implements ClassInfoInteractor {
	@Override
	public void loadClassInfo(String uid, String token, String classId, ApiCallBack<ClassInfo> callBack) {
		AjaxParams ap = new AjaxParams();
		ap.put("userId", uid);
		ap.put("token", token);
		// TextUtils.isEmpty is true for both null and "", so in either case the classId key is
		// left out and the request goes without a class.
		if (!TextUtils.isEmpty(classId)) {
			ap.put("classId", classId);
		}

		NetApi.httpPost(Api.t_ClassInfo, ap, ClassInfo.class, callBack);
	}
}
