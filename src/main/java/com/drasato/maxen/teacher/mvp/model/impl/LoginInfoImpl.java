/*
 * Answers both LoginInfo queries from the private SharedPreferences file maxenSp, which the
 * constructor opens through the application object.
 */
package com.drasato.maxen.teacher.mvp.model.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.drasato.maxen.teacher.MaxenApp;
import com.drasato.maxen.teacher.mvp.model.LoginInfo;
import com.drasato.maxen.teacher.utils.DataUtils;

public class LoginInfoImpl implements LoginInfo {

	private SharedPreferences sp = null;
	public LoginInfoImpl() {
		sp = MaxenApp.getMaxenApp().getSharedPreferences("maxenSp", Context.MODE_PRIVATE);
	}
	@Override
	public boolean isFirstStepIntoApp() {
		boolean flag = sp.getBoolean("firstStepInto",true);
		sp.edit().putBoolean("firstStepInto", false).commit();
		return flag;
	}
	@Override
	public boolean hadSignedUp() {
		String username = sp.getString("sp_uuu",null);
		String password = sp.getString("sp_ppp",null);
		return DataUtils.isNotEmpty(username) && DataUtils.isNotEmpty(password);
	}

}
