package com.drasato.maxen.teacher.mvp.view;

import com.drasato.maxen.teacher.mvp.BaseView;

/**
 * 返回登录帮助window
 * 
 */
public interface LoginHelpView extends BaseView {

	/**
	 * 设置登录帮助信息
	 * 
	 * @param help
	 */
	public void setHelpInfo(String help);
}
