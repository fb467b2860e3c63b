/*
 * Composes a video post with one video, taken by the camera or picked from the device's video
 * list. onActivityResult takes the path from either source and loads a thumbnail, which is bound
 * to the player frame on the UI thread; tapping it plays the local file. Releasing passes the text
 * and video path to the presenter, which reads the pin state through visitPushTopStatus. During
 * upload, the presenter drives the progress dialog, rate text and completion. The uploading flag
 * and a non-empty path block the back key, both on the screen and inside the dialog.
 */
package com.drasato.maxen.teacher.ui.share;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.bean.classmanager.MaxenClass;
import com.drasato.maxen.teacher.mvp.BaseMvpActivity;
import com.drasato.maxen.teacher.mvp.presenter.ShareVideoPresenter;
import com.drasato.maxen.teacher.mvp.view.ShareVideoView;
import com.drasato.maxen.teacher.utils.ActivityUtils;
import com.drasato.maxen.teacher.utils.CacheUtils;
import com.drasato.maxen.teacher.utils.Config;
import com.drasato.maxen.teacher.utils.DataUtils;
import com.drasato.maxen.teacher.utils.video.CCVideoUploader;
import com.drasato.maxen.teacher.widget.ScaleImageView;
import com.drasato.maxen.teacher.widget.VideoPlayer;
import com.drasato.maxen.teacher.widget.delegate.VideoPlayDelegate;
import com.drasato.maxen.teacher.widget.delegate.VideoSelectDelegate;
import com.drasato.maxen.teacher.widget.listener.OnOnceClickListener;
import com.drasato.maxen.teacher.widget.popupwindow.VideoSelectorPopupWindow;
import com.drasato.maxen.teacher.widget.popupwindow.VideoUploadProgressDialog;

import java.io.File;

import video.MediaPlayActivity;
import video.NativeVideoLoader;
import video.OnVideoThumbnailLoadedCallBack;
import video.VideosActivity;
import video.bean.Video;

/**
 * 视频
 */

public class ShareVideoActivity extends BaseMvpActivity<ShareVideoView, ShareVideoPresenter> implements ShareVideoView {
    private ScaleImageView addVideo;
    private VideoPlayer videoFrame;
    private EditText shareContent;
    private ToggleButton pushTop;

    private VideoSelectorPopupWindow videoSelectorPopupWindow;
    /**
     * Null until a video is chosen, and passed unchanged to the presenter on release.
     */
    private String currentVideoPath;
    // The file the camera is asked to write; it becomes the video once a take comes back.
    private String takenVideoPath;

    /**
     * Only the add button uses this listener.
     */
    private OnOnceClickListener onceClickListener = new OnOnceClickListener() {
        @Override
        public void onOnceClick(View v) {
            switch (v.getId()) {
                case R.id.addVideo:
                    displayVideoSelector();
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_video_share;
    }

    @Override
    protected void onViewCreated() {
        shareContent = (EditText) findViewById(R.id.textContent);
        pushTop = (ToggleButton) findViewById(R.id.pushTop);
        videoFrame = (VideoPlayer) findViewById(R.id.videoFrame);
        addVideo = (ScaleImageView) findViewById(R.id.addVideo);

        addVideo.setOnClickListener(onceClickListener);
        videoFrame.hideVideoInfoArea();
    }

    @Override
    protected ShareVideoPresenter createPresenter() {
        if (_presenter == null) {
            _presenter = new ShareVideoPresenter();
        }
        return _presenter;
    }

    private void displayVideoSelector() {
        // The popup and its delegate are built once, on first use.
        if (videoSelectorPopupWindow == null) {
            videoSelectorPopupWindow = new VideoSelectorPopupWindow(getActivity(), new VideoSelectDelegate() {
                @Override
                public void onVideoHouse() {
                    // The list screen answers with its own result code, not RESULT_OK, which is
                    // what onActivityResult checks for this request.
                    ActivityUtils.stepIntoForResult(getActivity(), VideosActivity.class, Config.Code.CODE_ADD_VIDEO);
                }

                @Override
                public void onTakeVideo() {
                    if (CacheUtils.sdCardExist()) {
                        // The path is stored before the camera starts because the result handler
                        // reads it from the field, not from the returned intent.
                        takenVideoPath = CacheUtils.getTakeVideoFile();
                        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(takenVideoPath)));
                        // A quality of 0 asks the camera for low-quality recording.
                        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                        startActivityForResult(intent, Config.Code.CODE_TAKE_VIDEO);
                    } else {
                        showMessage("SD卡不存在,请检查SD卡状态");
                    }
                }
            });
        }
        videoSelectorPopupWindow.showFromBottom(titleBar);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed take does not match, so any earlier video stays selected.
        if (resultCode == RESULT_OK && requestCode == Config.Code.CODE_TAKE_VIDEO) {//拍摄视频返回结果
            currentVideoPath = takenVideoPath;
            refreshVideoFrameStatus(currentVideoPath);
        } else if (resultCode == VideosActivity.CODE_VIDEO_SELECTED && requestCode == Config.Code.CODE_ADD_VIDEO && data != null) {//从视频库获取到的数据
            Video video = data.getParcelableExtra("video");
            if (video != null) {
                currentVideoPath = video.getPath();
                refreshVideoFrameStatus(currentVideoPath);
            }
        }
    }

    private void refreshVideoFrameStatus(final String videoPath) {
        // The callback's thread is not fixed here, so the bind is posted to the UI thread before
        // touching the view.
        NativeVideoLoader.loadVideoThumbnail(videoPath, 100, 100, new OnVideoThumbnailLoadedCallBack() {
            @Override
            public void onLoaded(Video video, final Bitmap bitmap) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // videoPath is captured per call, so each bind plays the file it was
                        // loaded for, marked as local through "isNative".
                        videoFrame.bind(bitmap, videoPath, new VideoPlayDelegate() {
                            @Override
                            public void onPlayVideo(String videoSrc) {
                                Intent intent = new Intent(getActivity(), MediaPlayActivity.class);
                                intent.putExtra("isNative", true);
                                intent.putExtra("path", videoSrc);
                                startActivity(intent);
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public void onRightTextClick(View v) {
        // The pin state is not passed here; the presenter asks for it through visitPushTopStatus.
        _presenter.releaseShareContent(shareContent.getText().toString(), currentVideoPath);
    }

    @Override
    public void onLeftTextClick(View v) {
        finish();
    }

    @Override
    public String visitClassId() {
        MaxenClass currentClass = getIntent().getParcelableExtra("currentClass");
        return currentClass != null ? currentClass.getId() : "";
    }

    @Override
    public boolean visitPushTopStatus() {
        return pushTop.isChecked();
    }

    private VideoUploadProgressDialog dialog;

    @Override
    public void showProgressingDialog() {
        // The key listener returns true for back while uploading, which consumes the key so the
        // dialog cannot be dismissed that way.
        if (dialog == null) {
            dialog = new VideoUploadProgressDialog(getActivity(), new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return keyCode == KeyEvent.KEYCODE_BACK && isUploading();
                }
            });
        }
        // The uploading flag is set only when the dialog actually opens, not when it was already
        // on screen.
        if (!dialog.isShowing()) {
            isUploading = true;
            dialog.show();
        }
    }

    @Override
    public void dismissProgressDialog() {
        // Only the dialog is closed; the uploading flag is left set, so back stays blocked until
        // uploadCompleted clears it.
        super.dismissProgressDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void setProgressRate(String rate) {
        // Rates that arrive while the dialog is hidden are dropped.
        if (dialog != null && dialog.isShowing()) {
            dialog.setProgressRate(rate);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true swallows back during an upload; every other key takes the normal path.
        if (keyCode == KeyEvent.KEYCODE_BACK && isUploading()) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Both parts must hold: with a chosen path and the flag set, back is blocked, and clearing
     * either one lets it through.
     */
    private boolean isUploading() {
        return DataUtils.isNotEmpty(currentVideoPath) && isUploading;
    }

    private boolean isUploading = false;

    @Override
    public void showStopUploadTipDialog() {
        // Exiting closes the screen, and the tip's title warns that this stops the upload.
        // Continuing resumes the shared uploader and reopens the progress dialog, which sets the
        // uploading flag again.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("退出将导致上传停止");
        builder.setMessage("是否退出?");
        builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        }).setNegativeButton("继续上传", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                CCVideoUploader.getUploader().resume();
                showProgressingDialog();
            }
        }).create().show();
    }

    @Override
    public void uploadCompleted() {
        // Clearing the flag releases the back-key block in both places that check it.
        isUploading = false;
    }
}
