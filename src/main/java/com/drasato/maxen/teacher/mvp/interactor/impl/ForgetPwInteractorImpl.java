/*
 * Resets a password by posting the phone number, verification code and the password typed twice,
 * with no login identity, and expects a string reply.
 */
package com.drasato.maxen.teacher.mvp.interactor.impl;

import com.drasato.maxen.teacher.mvp.interactor.ForgetPwInteractor;
import com.drasato.maxen.teacher.utils.network.Api;
import com.drasato.maxen.teacher.utils.network.ApiCallBack;
import com.drasato.maxen.teacher.utils.network.NetApi;

import net.tsz.afinal.http.AjaxParams;

public class ForgetPwInteractorImpl implements ForgetPwInteractor {
	@Override
	public void modifyPw(String phoneNumber, String verifyCode, String pw,
			String rePw, ApiCallBack<String> callBack) {
		AjaxParams params = new AjaxParams();
		params.put("phone", phoneNumber);
		params.put("code", verifyCode);
		params.put("pass", pw);
		params.put("pass1", rePw);
		NetApi.httpPost(Api.t_ForgetPw, params, String.class, callBack);
	}
}
