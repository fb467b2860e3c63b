/*
 * Builds and publishes an image class share with at most nine pictures. Pictures come from the
 * album screen (request 1), which returns the whole selection, or from the camera (request 6),
 * whose result becomes one more NativeImageInfo. Either way the list is pushed to the view, and
 * the add-picture tip is switched off once nine are held. Publishing sends text alone through the
 * interactor, or first compresses every picture on a background task named CompressImgs and then
 * sends the compressed paths. Success broadcasts a class-share refresh and closes the activity.
 */
package com.drasato.maxen.teacher.mvp.presenter;

import album.AlbumActivity;
import album.NativeImageLoader;
import album.bean.NativeImageInfo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.drasato.maxen.teacher.adapter.share.RemoveReleasingImgDelegate;
import com.drasato.maxen.teacher.mvp.BasePresenter;
import com.drasato.maxen.teacher.mvp.interactor.ReleaseImgsShareInteractor;
import com.drasato.maxen.teacher.mvp.interactor.impl.ReleaseImgsShareInteractorImpl;
import com.drasato.maxen.teacher.mvp.view.ShareImgsView;
import com.drasato.maxen.teacher.utils.ActivityUtils;
import com.drasato.maxen.teacher.utils.BitmapUtils;
import com.drasato.maxen.teacher.utils.CacheUtils;
import com.drasato.maxen.teacher.utils.DataUtils;
import com.drasato.maxen.teacher.utils.ExecutorsServiceUtils;
import com.drasato.maxen.teacher.utils.network.ApiCallBack;

import java.io.File;
import java.util.ArrayList;

public class ShareImgsPresenter extends BasePresenter<ShareImgsView> implements
        ApiCallBack<String>, RemoveReleasingImgDelegate {

    private ReleaseImgsShareInteractor _interactor;
    /**
     * Replaced wholesale by an album result and appended to by the camera. It is also handed to
     * the album so that screen opens with the current selection.
     */
    private ArrayList<NativeImageInfo> selectedImgs = new ArrayList<NativeImageInfo>(); // 选择的本地图片对象
    private String currentTakePhotoPath; // 当前拍照生成的图片地址
    /**
     * One limit serves the album's max, the camera guard and the tip toggle.
     */
    private final int MAX_UPLOADING_IMGS = 9; // 上传照片的数量上限

    public ShareImgsPresenter() {
        _interactor = new ReleaseImgsShareInteractorImpl();
    }

    public void onReleaseShareContent(String content, boolean isTop) {
        // Spaces are stripped only for this check. Content made only of spaces counts as empty,
        // while any other content is sent unchanged.
        if (DataUtils.isEmpty(content.replace(" ", "")) && DataUtils.isEmpty(selectedImgs)) {
            getView().showMessage("请输入分享内容或选择照片分享");
        } else {
            getView().showProgressingDialog();
            // With no pictures the request goes out at once from this thread; otherwise sending
            // waits for compression.
            if (DataUtils.isEmpty(selectedImgs)) {
                _interactor.releaseShareContent(getView().visitClassId(), content, null, isTop,
                        this);
            } else {
                compressImgFileAndShare(content, selectedImgs, isTop);
            }
        }
    }

    /**
     * 压缩图片文件并分享
     */
    private void compressImgFileAndShare(final String content,
            final ArrayList<NativeImageInfo> selectedImgs, final boolean isTop) {
        // Only the worker fills this list, and it is sent after the loop, so every compressed path
        // is in it by then.
        final ArrayList<String> pics = new ArrayList<String>();
        Runnable compressImgsRunnable = new Runnable() {

            @Override
            public void run() {
                // One compression pass runs per selected picture, in selection order. For example,
                // three pictures give three passes and three paths.
                int uploadingImgsCount = DataUtils.getListSize(selectedImgs);
                for (int i = 0; i < uploadingImgsCount; i++) {
                    try {
                        pics.add(BitmapUtils.compressNativeImageFile(
                                selectedImgs.get(i).url.replace("file://", ""), 100));
                    } catch (Exception e) {
                        e.printStackTrace();
                        System.err.println(selectedImgs.get(i).url);
                        // A picture that can't be read stops the share and is told.
                        ExecutorsServiceUtils.removeExecuteEntity("CompressImgs");
                        // The failure callback touches the view, so it is posted to the UI thread.
                        getView().visitActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onRequestFailure("读取照片失败,请重试");
                            }
                        });
                        return;
                    }
                }
                ExecutorsServiceUtils.removeExecuteEntity("CompressImgs");
                // This send runs on the worker thread, and the reply comes back through
                // onRequestSuccess or onRequestFailure.
                _interactor.releaseShareContent(getView().visitClassId(), content, pics, isTop,
                        ShareImgsPresenter.this);
            }
        };
        ExecutorsServiceUtils.startExecutorThread(compressImgsRunnable, "CompressImgs");
    }

    @Override
    public void onRequestSuccess(String notUsed, String msg) {
        if (isViewAttached()) {
            getView().dismissProgressDialog();
            getView().showMessage(msg);
            // 发出广播通知刷新班级分享
            getView().visitActivity().sendBroadcast(new Intent("com.xmd.maxen.teacher.ACTION_UPLOAD_CLASSSHARE"));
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

    public void addPhotos() {
        Bundle args = new Bundle();
        args.putParcelableArrayList("si", selectedImgs);
        args.putInt("max", MAX_UPLOADING_IMGS);
        // Request code 1 must match the check in onActivityResult.
        ActivityUtils.stepIntoForResult(getView().visitActivity(), AlbumActivity.class, args,
                1);
    }

    public void takePhoto() {
        // Taking a photo is refused at exactly nine pictures; the album enforces the same limit
        // through max.
        if (selectedImgs.size() == MAX_UPLOADING_IMGS) {
            getView().showMessage("最多选择" + MAX_UPLOADING_IMGS + "张上传图片");
        } else {
            // The name is the current time in milliseconds plus .jpg. The bitmap branch of
            // onActivityResult replaces this path.
            currentTakePhotoPath = CacheUtils.getCachePicturesPathFile().getAbsolutePath() + "/"
                    + System.currentTimeMillis() + ".jpg";
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            getView().visitActivity().startActivityForResult(intent, 6);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1
                && resultCode == AlbumActivity.CODE_IMAGE_SELECTED) {
            if (data != null) {
                // The album returns the full selection, which replaces the list instead of being
                // added to it.
                selectedImgs = data.getParcelableArrayListExtra("si");
                setSelectedImgsAndRefreshTipTag();
            }
        } else if (requestCode == 6
                && resultCode == Activity.RESULT_OK && data != null) { // 拍照成功
            // If the camera returns a Uri, it is read through NativeImageLoader. If it returns
            // only a bitmap in the extras, the else branch handles it.
            if (DataUtils.isNotEmpty(data.getData())) {
                NativeImageInfo img = NativeImageLoader.get(getView().visitActivity(), data.getData());
                if (img != null) {
                    selectedImgs.add(img);
                    refreshSelectedImgsByTakePhoto();
                }
            } else {
                // The bitmap is saved to the take-photo file, whose path replaces the one chosen
                // in takePhoto.
                currentTakePhotoPath = CacheUtils.getTakePhotoFile();
                Bitmap bitmap = (Bitmap) (data.getExtras() == null ? null : data.getExtras().get(
                        "data"));
                if (BitmapUtils.saveBitmap(bitmap, currentTakePhotoPath)) {
                    NativeImageInfo takePhotoObj = new NativeImageInfo();
                    takePhotoObj.url = "file://" + currentTakePhotoPath;
                    selectedImgs.add(takePhotoObj);
                    // The media scan broadcast makes the saved file visible to gallery apps.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(new File(currentTakePhotoPath));
                    intent.setData(uri);
                    getView().visitActivity().sendBroadcast(intent);
                    refreshSelectedImgsByTakePhoto();
                } else {
                    getView().showMessage("获取照片失败,请重试");
                }
            }
        }
    }

    /**
     * 刷新拍照后界面显示内容
     */
    private void refreshSelectedImgsByTakePhoto() {
        setSelectedImgsAndRefreshTipTag();
    }

    @Override
    public void onRemoveImg(NativeImageInfo img) {
        setSelectedImgsAndRefreshTipTag();
    }

    private void setSelectedImgsAndRefreshTipTag() {
        getView().setSelectedImages(selectedImgs);
        // The tip shows only below the limit. For example, eight pictures give true and nine give
        // false.
        getView().updateAddimgTipStatus(
                (DataUtils.getListSize(selectedImgs) == MAX_UPLOADING_IMGS) ? false : true);
    }
}
