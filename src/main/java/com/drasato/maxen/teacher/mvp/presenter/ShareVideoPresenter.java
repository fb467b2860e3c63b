/*
 * Publishes a class share that may carry a video. When the video file exists, it is uploaded first
 * through CCVideoUploader, and the listener's FINISH status then publishes the text with the
 * uploaded video's ID. Without a file, the text is published at once with a null video ID. Both
 * paths end in the interactor calling this presenter back. Detaching the view cancels any upload
 * still running.
 */
package com.drasato.maxen.teacher.mvp.presenter;

import android.content.Intent;

import com.bokecc.sdk.mobile.exception.DreamwinException;
import com.bokecc.sdk.mobile.upload.UploadListener;
import com.bokecc.sdk.mobile.upload.Uploader;
import com.bokecc.sdk.mobile.upload.VideoInfo;
import com.drasato.maxen.teacher.mvp.BasePresenter;
import com.drasato.maxen.teacher.mvp.interactor.ReleaseVideoShareInteractor;
import com.drasato.maxen.teacher.mvp.interactor.impl.ReleaseVideoShareInteractorImpl;
import com.drasato.maxen.teacher.mvp.view.ShareVideoView;
import com.drasato.maxen.teacher.utils.DataUtils;
import com.drasato.maxen.teacher.utils.ProgressDialogUtils;
import com.drasato.maxen.teacher.utils.network.ApiCallBack;
import com.drasato.maxen.teacher.utils.video.CCVideoUploader;

import java.io.File;

public class ShareVideoPresenter extends BasePresenter<ShareVideoView> implements
		ApiCallBack<String> {

	private ReleaseVideoShareInteractor _interactor = new ReleaseVideoShareInteractorImpl();

	private UploadListener listener = new UploadListener() {

		@Override
		public void handleProcess(long current, long total, String videoId) {
			// Multiplying before dividing keeps integer precision: current 512 of total 2048 gives
			// 51200 / 2048 = 25, shown as "25%", where dividing first would give 0.
			int progressRate = (int) (current * 100 / total);
			getView().setProgressRate(progressRate + "%");
		}

		@Override
		public void handleException(DreamwinException exception, int errorCode) {
			// Error code 300 is reported as a pause; every other code as an ended upload. Either way
			// the progress dialog closes; an ended upload also tells the view it has completed.
			getView().dismissProgressDialog();
			switch (errorCode) {
			case Uploader.PAUSE:
				getView().showMessage("暂停上传");
				break;
			default:
				getView().showMessage("上传终止");
				getView().uploadCompleted();
				break;
			}
		}

		@Override
		public void handleCancel(String videoId) {

		}

		@Override
		public void handleStatus(VideoInfo videoInfo, int videoStatus) {
			// Only the FINISH status publishes. The description and video ID that the uploader
			// reports become the share text and video ID, and the pin-to-top flag is read from the
			// view at this moment.
			if (isViewAttached() && videoStatus == Uploader.FINISH) {
				releaseAfterUpload(videoInfo.getDescription(),
						videoInfo.getVideoId(),
						getView().visitPushTopStatus());
			}
		}

	};

	@Override
	public void onDetachView() {
		// The upload is cancelled before the base class detaches the view, so no upload keeps
		// running after the screen leaves.
		CCVideoUploader.getUploader().cancel();
		super.onDetachView();
	}

	/**
	 * 发布班级分享内容
	 * 
	 * @param content
	 */
	public void releaseShareContent(String content, String videoPath) {
		// The request is rejected only when the text is blank after removing spaces and no video
		// file exists. Text alone or a video alone is enough to share.
		if (DataUtils.isEmpty(content.replace(" ", ""))
				&& !isVideoFileExist(videoPath)) {
			getView().showMessage("请输入分享内容或选择视频进行分享");
		} else {// 上传视频
			if (DataUtils.isNotEmpty(videoPath)
					&& isVideoFileExist(videoPath)) {
				getView().showProgressingDialog();
				CCVideoUploader.getUploader().upload(videoPath, content,
						listener);
			} else {// 如果视频不存在
				// Without a video, the dialog comes from ProgressDialogUtils rather than the view,
				// and publishing starts immediately with a null video ID.
				ProgressDialogUtils.show(getView().visitActivity());
				releaseAfterUpload(content, null,
						getView().visitPushTopStatus());
			}
		}

	}

	/**
	 * 分享内容是否存在视频
	 * 
	 * @param videoPath
	 * @return
	 */
	private boolean isVideoFileExist(String videoPath) {
		// Checks the file system and not just the string, so a path to a missing file is treated
		// like no video.
		return videoPath != null && new File(videoPath).exists();
	}

	/**
	 * 发布分享内容
	 * 
	 * @param des
	 * @param vid
	 */
	private void releaseAfterUpload(String des, String vid, boolean isPushTop) {
		_interactor.releaseShareContent(getView().visitClassId(), des, vid,
				isPushTop, this);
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
			// uploadCompleted also runs on a failed publish, as it does when an upload ends with a
			// non-pause error code.
			getView().uploadCompleted();
		}
	}
}
