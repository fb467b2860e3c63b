/*
 * Publishes an audio class share. releaseShareContent requires either text or an existing audio
 * file, then shows a progress dialog and hands the content, the audio path or null, the length and
 * the top flag to the interactor, with this presenter as the callback. On success it sends a
 * broadcast so class-share lists can refresh, then closes the activity. On failure it shows the
 * message.
 */
package com.drasato.maxen.teacher.mvp.presenter;

import android.content.Intent;

import com.drasato.maxen.teacher.mvp.BasePresenter;
import com.drasato.maxen.teacher.mvp.interactor.ReleaseAudioShareInteractor;
import com.drasato.maxen.teacher.mvp.interactor.impl.ReleaseAudioShareInteractorImpl;
import com.drasato.maxen.teacher.mvp.view.ShareAudioView;
import com.drasato.maxen.teacher.utils.DataUtils;
import com.drasato.maxen.teacher.utils.network.ApiCallBack;

import java.io.File;

public class ShareAudioPresenter extends BasePresenter<ShareAudioView> implements ApiCallBack<String> {

    private ReleaseAudioShareInteractor _interactor = new ReleaseAudioShareInteractorImpl();

    /**
     * 发布班级分享
     * @param content 分享内容
     * @param audioPath 
     * @param audioLength
     * @param isTop
     */
    public void releaseShareContent(String content, String audioPath, int audioLength,
            boolean isTop) {
        // A path whose file no longer exists counts as no audio. For example, text plus a deleted
        // recording is sent as text only, with a null path.
        if (DataUtils.isEmpty(content) && !isAudioFileExist(audioPath)) {
            getView().showMessage("请输入分享内容或录制音频分享");
        } else if (isAudioFileExist(audioPath)) {
        	shareAfterUploadAudioFile(content, audioPath, audioLength, isTop);
        } else {
        	shareAfterUploadAudioFile(content, null, audioLength, isTop);
        }
    }

    /**
     * 判断音频文件是否存在
     * @param audioFilePath
     * @return
     */
    private boolean isAudioFileExist(String audioFilePath) {
        // A null path counts as missing and is never handed to File.
        if (audioFilePath != null) {
            File file = new File(audioFilePath);
            return file.exists();
        }
        return false;
    }
    
    /**
     * 上传音频文件并分享
     * @param content
     * @param audioPath
     * @param audioLength
     * @param isTop 
     */
    private void shareAfterUploadAudioFile(String content, String audioPath,
            int audioLength, boolean isTop) {
        getView().showProgressingDialog();
        // The class id is read from the view at send time.
        _interactor.releaseShareContent(getView().visitClassId(), content, audioPath, audioLength, isTop, this);
    }

    @Override
    public void onRequestSuccess(String notUsed, String msg) {
        if (isViewAttached()) {
            getView().dismissProgressDialog();
            getView().showMessage(msg);
            // 发出广播通知刷新班级分享
           getView().visitActivity().sendBroadcast(new Intent("com.xmd.maxen.teacher.ACTION_UPLOAD_CLASSSHARE"));
            // The screen closes only after the message and the refresh broadcast have gone out.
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
