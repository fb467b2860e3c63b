/*
 * Requests a verification code for a phone number, forwarding the type string unchanged, and
 * expects a VerifyCode result in the callback.
 */
package com.drasato.maxen.teacher.mvp.interactor.impl;

import com.drasato.maxen.teacher.bean.VerifyCode;
import com.drasato.maxen.teacher.mvp.interactor.GetVerifyCodeInteractor;
import com.drasato.maxen.teacher.utils.network.Api;
import com.drasato.maxen.teacher.utils.network.ApiCallBack;
import com.drasato.maxen.teacher.utils.network.NetApi;

import net.tsz.afinal.http.AjaxParams;

public class GetVerifyCodeInteractorImpl implements GetVerifyCodeInteractor {
	@Override
	public void getVerifyCode(String phoneNumber, String type,
			ApiCallBack<VerifyCode> callBack) {
		AjaxParams params = new AjaxParams();
		params.put("phone", phoneNumber);
		params.put("type", type);
		NetApi.httpPost(Api.t_GetVerifyCode, params, VerifyCode.class,
				callBack);
	}
}
