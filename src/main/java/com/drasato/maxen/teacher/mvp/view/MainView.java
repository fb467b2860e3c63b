/*
 * Main screen contract for showing the exit dialog and closing the side panel.
 */
package com.drasato.maxen.teacher.mvp.view;

import com.drasato.maxen.teacher.mvp.BaseView;

public interface MainView extends BaseView {

	/**
	 * 显示安全退出的对话框
	 */
	public void showSafeExitDialog();
	
	/**
	 * 关闭侧滑菜单
	 */
	public void closePanel();

}
