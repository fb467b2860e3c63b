/*
 * Deletes one share by id, identifying the teacher by the id and token from MaxenTeacher under
 * userId and token. The reply is expected as a plain string.
 */
package com.drasato.maxen.teacher.mvp.interactor.impl;

import com.drasato.maxen.teacher.MaxenTeacher;
import com.drasato.maxen.teacher.mvp.interactor.DelClassShareInteractor;
import com.drasato.maxen.teacher.utils.network.Api;
import com.drasato.maxen.teacher.utils.network.ApiCallBack;
import com.drasato.maxen.teacher.utils.network.NetApi;

import net.tsz.afinal.http.AjaxParams;

public class DelClassShareInteractorImpl implements DelClassShareInteractor {
	@Override
	public void deleteClassShare(String shareId,
			ApiCallBack<String> callBack) {
		AjaxParams params = new AjaxParams();
		params.put("userId", MaxenTeacher.getTeacherId());
		params.put("token", MaxenTeacher.getToken());
		params.put("shareId", shareId);
		NetApi.httpPost(Api.t_DelShare, params, String.class, callBack);
	}
}
