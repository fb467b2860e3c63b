/*
 * Video share contract used by ShareVideoPresenter for upload progress text, completion, the
 * stop-upload prompt and the pin-to-top flag read at publish time.
 */
package com.drasato.maxen.teacher.mvp.view;

public interface ShareVideoView extends ShareTextView {

	/**
	 * 显示停止上传的对话框
	 */
	public void showStopUploadTipDialog();

	/**
	 * 上传完成
	 */
	public void uploadCompleted();

	/**
	 * 设置上传进度
	 * 
	 * @param progressRate
	 */
	public void setProgressRate(String progressRate);

	/**
	 * 是否置顶
	 * 
	 * @return
	 */
	public boolean visitPushTopStatus();
}
