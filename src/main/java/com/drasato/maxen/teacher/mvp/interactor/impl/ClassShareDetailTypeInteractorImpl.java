/*
 * Requests detail entries for one share in a class and expects ShareDetailType results in the
 * callback. Each call builds new parameters from the teacher id and token in MaxenTeacher, plus
 * the class id, share id and type the caller gives. None of these values is checked or transformed
 * before posting.
 */
package com.drasato.maxen.teacher.mvp.interactor.impl;

import com.drasato.maxen.teacher.MaxenTeacher;
import com.drasato.maxen.teacher.bean.share.ShareDetailType;
import com.drasato.maxen.teacher.mvp.interactor.ClassShareDetailTypeInteractor;
import com.drasato.maxen.teacher.utils.network.Api;
import com.drasato.maxen.teacher.utils.network.ApisCallBack;
import com.drasato.maxen.teacher.utils.network.NetApi;

import net.tsz.afinal.http.AjaxParams;

public class ClassShareDetailTypeInteractorImpl implements
		ClassShareDetailTypeInteractor {
	@Override
	public void loadShareDetailTypeList(String classId, String shareId,
			String type, ApisCallBack<ShareDetailType> callBack) {
		AjaxParams params = new AjaxParams();
		params.put("userId", MaxenTeacher.getTeacherId());
		params.put("token", MaxenTeacher.getToken());
		params.put("shareId", shareId);
		params.put("type", type);
		params.put("classId", classId);
		NetApi.httpPost(Api.t_ClassShareInfo, params, ShareDetailType.class, callBack);
	}
}
