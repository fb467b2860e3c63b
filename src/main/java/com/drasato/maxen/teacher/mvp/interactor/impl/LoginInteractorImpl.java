/*
 * Logs in with account and password, adding the JPush registration id as the device. It expects a
 * Teacher result in the callback.
 */
package com.drasato.maxen.teacher.mvp.interactor.impl;

import com.drasato.maxen.teacher.bean.Teacher;
import com.drasato.maxen.teacher.mvp.interactor.LoginInteractor;
import com.drasato.maxen.teacher.utils.JPushUtils;
import com.drasato.maxen.teacher.utils.network.Api;
import com.drasato.maxen.teacher.utils.network.ApiCallBack;
import com.drasato.maxen.teacher.utils.network.NetApi;

import net.tsz.afinal.http.AjaxParams;

public class LoginInteractorImpl implements LoginInteractor {
	@Override
	public void login(String account, String pw, ApiCallBack<Teacher> callBack) {
		AjaxParams ap = new AjaxParams();
		ap.put("phone", account);
		ap.put("password", pw);
		ap.put("device", JPushUtils.getRegistrationID());
		NetApi.httpPost(Api.t_Login, ap, Teacher.class, callBack);
	}
}
