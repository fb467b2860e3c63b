package com.drasato.maxen.teacher.mvp.view;

import com.drasato.maxen.teacher.mvp.BaseView;

/**
 * 忘记密码view
 * 
 */
public interface ForgetPwView extends BaseView {

	/**
	 * 使获取验证码按钮不可点击
	 */
	public void disableSeconds();

	/**
	 * 使获取验证码按钮可点击
	 */
	public void enableSeconds();

	/**
	 * 开始读秒
	 */
	public void startSeconds();

	/**
	 * 终止读秒
	 */
	public void stopSeconds();

}
