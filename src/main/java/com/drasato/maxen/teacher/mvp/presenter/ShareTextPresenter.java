/*
 * Validates a text share and, when it holds more than spaces, sends it with the view's class ID
 * through the release interactor, which reports back to this presenter as an ApiCallBack. Success
 * closes the dialog, shows the server message, broadcasts ACTION_UPLOAD_CLASSSHARE and finishes
 * the screen, while failure only closes the dialog and shows the message.
 */
package com.drasato.maxen.teacher.mvp.presenter;

import android.content.Intent;

import com.drasato.maxen.teacher.mvp.BasePresenter;
import com.drasato.maxen.teacher.mvp.interactor.ReleaseTextShareInteractor;
import com.drasato.maxen.teacher.mvp.interactor.impl.ReleaseTextShareInteractorImpl;
import com.drasato.maxen.teacher.mvp.view.ShareTextView;
import com.drasato.maxen.teacher.utils.DataUtils;
import com.drasato.maxen.teacher.utils.network.ApiCallBack;

public class ShareTextPresenter extends BasePresenter<ShareTextView> implements
		ApiCallBack<String> {

	private ReleaseTextShareInteractor _interactor = new ReleaseTextShareInteractorImpl();

	/**
	 * 文字分享
	 * 
	 * @param content
	 */
	public void onShareTextContent(String content, boolean isTop) {
		// Only space characters are removed before the check, so "   " becomes "" and is rejected,
		// while "a b" passes. Content must be non-null because replace is called on it.
		if (DataUtils.isEmpty(content.replace(" ", ""))) {
			getView().showMessage("请输入分享内容");
		} else {
			getView().showProgressingDialog();
			_interactor.releaseShareContent(getView().visitClassId(), content,
					isTop, this);
		}

	}

	@Override
	public void onRequestSuccess(String obj, String msg) {
		if (isViewAttached()) {
			getView().dismissProgressDialog();
			getView().showMessage(msg);
			getView()
					.visitActivity()
					.sendBroadcast(
							new Intent("com.xmd.maxen.teacher.ACTION_UPLOAD_CLASSSHARE"));
			getView().visitActivity().finish();
		}
	}

	@Override
	public void onRequestFailure(String msg) {
		if (isViewAttached()) {
			getView().dismissProgressDialog();
			getView().showMessage(msg);
		}
	}
}
