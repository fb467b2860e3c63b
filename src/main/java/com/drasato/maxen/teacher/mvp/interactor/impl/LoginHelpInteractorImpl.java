/*
 * Posts an empty parameter set to the help endpoint, sending no user id or token, and hands
 * LoginHelp to NetApi as the expected result type.
 */
package com.drasato.maxen.teacher.mvp.interactor.impl;

import com.drasato.maxen.teacher.bean.LoginHelp;
import com.drasato.maxen.teacher.mvp.interactor.LoginHelpInteractor;
import com.drasato.maxen.teacher.utils.network.Api;
import com.drasato.maxen.teacher.utils.network.ApiCallBack;
import com.drasato.maxen.teacher.utils.network.NetApi;

import net.tsz.afinal.http.AjaxParams;

public class LoginHelpInteractorImpl implements LoginHelpInteractor {
	@Override
	public void loadHelpInfo(ApiCallBack<LoginHelp> callBack) {
		AjaxParams params = new AjaxParams();
		NetApi.httpPost(Api.t_Help, params, LoginHelp.class, callBack);
	}
}
