/*
 * Lets a teacher gather photos from the album picker or the camera, pick a class album and upload
 * the photos with their descriptions. selectedImgs is the shared selection: the picker result, the
 * camera result and the view all work on it, and onUploadImgs compresses it on a worker thread
 * before the interactor sends paths and descriptions together. Picker, album list and camera are
 * started for result with request codes 1, 2 and 6, and all three answers come back through
 * onActivityResult. Upload replies come back to this presenter as an ApiCallBack.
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

import com.drasato.maxen.teacher.adapter.managerclass.delegate.ClassAlbumUploadingImgsDelegate;
import com.drasato.maxen.teacher.bean.classmanager.ClassAlbum;
import com.drasato.maxen.teacher.mvp.BasePresenter;
import com.drasato.maxen.teacher.mvp.interactor.ClassAlbumImgsUploadInteractor;
import com.drasato.maxen.teacher.mvp.interactor.impl.ClassAlbumImgsUploadInteractorImpl;
import com.drasato.maxen.teacher.mvp.view.ClassAlbumImgsUploadView;
import com.drasato.maxen.teacher.ui.ClassAlbumListActivity;
import com.drasato.maxen.teacher.ui.SimpleImgsBrowserActivity;
import com.drasato.maxen.teacher.utils.ActivityUtils;
import com.drasato.maxen.teacher.utils.BitmapUtils;
import com.drasato.maxen.teacher.utils.CacheUtils;
import com.drasato.maxen.teacher.utils.DataUtils;
import com.drasato.maxen.teacher.utils.ExecutorsServiceUtils;
import com.drasato.maxen.teacher.utils.network.ApiCallBack;

import java.io.File;
import java.util.ArrayList;

public class ClassAlbumImgsUploadPresenter extends BasePresenter<ClassAlbumImgsUploadView>
		implements ApiCallBack<String>, ClassAlbumUploadingImgsDelegate {

	private ClassAlbumImgsUploadInteractor _interactor;

	public ClassAlbumImgsUploadPresenter() {
		_interactor = new ClassAlbumImgsUploadInteractorImpl();
	}

	public void onUploadImgs() {
		// An empty selection only shows a prompt; no dialog is opened and nothing is compressed.
		if (DataUtils.getListSize(selectedImgs) == 0) {
			getView().showMessage("请选择上传的照片");
		} else {
			getView().showProgressingDialog();
			compressImgFileAndShare(selectedImgs);
		}
	}

	/**
	 * 在后台线程压缩所选照片，然后上传到班级相册
	 */
	private void compressImgFileAndShare(final ArrayList<NativeImageInfo> selectedImgs) {
		ExecutorsServiceUtils.startExecutorThread(new Runnable() {

			@Override
			public void run() {
				// pics and descs are filled at the same index for each photo, so each compressed
				// file stays paired with its description.
				ArrayList<String> pics = new ArrayList<String>();
				ArrayList<String> descs = new ArrayList<String>();
				int count = DataUtils.getListSize(selectedImgs);
				for (int index = 0; index < count; index++) {
					try {
						descs.add(selectedImgs.get(index).desc);
						pics.add(BitmapUtils.compressNativeImageFile(selectedImgs.get(index).url.replace("file://", ""),
								100));
					} catch (Exception e) {
						e.printStackTrace();
						System.err.println(selectedImgs.get(index).url);
						// A photo that can't be read stops the upload and is told, so no description
						// goes with another photo and nothing is lost unseen.
						ExecutorsServiceUtils.removeExecuteEntity("CompressImgs");
						getView().visitActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								onRequestFailure("读取照片失败,请重试");
							}
						});
						return;
					}
				}
				// The executor entry is removed under the same key given to startExecutorThread,
				// and the upload then replies to this presenter.
				ExecutorsServiceUtils.removeExecuteEntity("CompressImgs");
				_interactor.uploadToClassAlbum(getView().visitClassId(), getView().visitAlbumId(), pics, descs,
						ClassAlbumImgsUploadPresenter.this);
			}
		}, "CompressImgs");
	}

	public void onAddClassPhotos() {
		Bundle bundle = new Bundle();
		// The current selection goes to the picker under key si, and refreshSelectedImgs reads the
		// new selection back under the same key.
		bundle.putParcelableArrayList("si", selectedImgs);
		ActivityUtils.stepIntoForResult(getView().visitActivity(), AlbumActivity.class, bundle, 1);
	}

	public void onChooseClassAlbum(String classId) {
		// The chosen album comes back through onActivityResult and refreshSelectedAlbumTitle.
		ActivityUtils.stepIntoForResult(getView().visitActivity(), ClassAlbumListActivity.class, "classId",
				classId,2);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes are 1 for the album picker, 2 for the album list and 6 for the camera.
		// CODE_IMAGE_SELECTED is the picker's result code, and 3 is the code ClassAlbumListPresenter sets.
		if (requestCode == 1 && resultCode == AlbumActivity.CODE_IMAGE_SELECTED) {
			refreshSelectedImgs(data);
		} else if (requestCode == 2 && resultCode == 3) {
			refreshSelectedAlbumTitle(data);
		}  else if(requestCode ==6 && resultCode == Activity.RESULT_OK){
    		// A returned Uri is loaded directly; without one, the small bitmap in the data extra
    		// is saved to a fresh cache file instead.
    		if(DataUtils.isNotEmpty(data.getData())){
    			NativeImageInfo img = NativeImageLoader.get(getView().visitActivity(), data.getData());
        		if(img !=null){
        			// onTakePhoto creates selectedImgs before launching the camera, so this add
        			// has a list to go to.
        			selectedImgs.add(img);
        			refreshSelectedImgsByTakePhoto();
        		}
    		} else {
    			currentTakePhotoPath = CacheUtils.getTakePhotoFile();
    			Bitmap bitmap = (Bitmap) (data.getExtras()==null?null:data.getExtras().get("data"));
    			if(BitmapUtils.saveBitmap(bitmap, currentTakePhotoPath)){
    				NativeImageInfo takePhotoObj = new NativeImageInfo();
    				// compressImgFileAndShare strips this prefix again before compressing.
    				takePhotoObj.url = "file://" + currentTakePhotoPath;
    				selectedImgs.add(takePhotoObj);
    				// Asks the media scanner to add the saved file to the device's media store.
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
	 * Replaces the selection with the picker's list, but first copies each old description onto
	 * the new entry with the same url. Example: old [a with desc x, b with desc y] and new [b, c]
	 * gives b desc y and c none, while a and its desc are dropped.
	 */
	private void refreshSelectedImgs(Intent data) {
		if (data != null) {
			ArrayList<NativeImageInfo> newSelectedImgs = data.getParcelableArrayListExtra("si");
			if(selectedImgs !=null){
				for(NativeImageInfo snii : selectedImgs){
					for(NativeImageInfo nii : newSelectedImgs){
						if(nii.url.equals(snii.url)){
							nii.desc = snii.desc;
							break;
						}
					}
				}
			}
			selectedImgs = newSelectedImgs;
			getView().setSelectedPhotos(selectedImgs);
		}
	}
	
	/**
	 * A missing intent or album leaves the shown album unchanged.
	 */
	private void refreshSelectedAlbumTitle(Intent data) {
		if(data !=null){
			ClassAlbum ca = data.getParcelableExtra("album");
			if(ca !=null){
				getView().setSelectedAlbum(ca);
			}
		}
	}

	@Override
	public void onRequestSuccess(String obj, String msg) {
		if (isViewAttached()) {
			getView().dismissProgressDialog();
			getView().showMessage(msg);
		}
	}

	@Override
	public void onRequestFailure(String msg) {
		if (isViewAttached()) {
			getView().dismissProgressDialog();
			getView().showMessage(msg);
		}
	}

	/**
	 * Null until the picker returns or onTakePhoto runs.
	 */
	private ArrayList<NativeImageInfo> selectedImgs;
	
	/**
	 * Set to a new cache path each time the camera returns without a Uri, even if saving then
	 * fails.
	 */
	private String currentTakePhotoPath="";

	public void onTakePhoto() {
		if(selectedImgs == null){
			selectedImgs = new ArrayList<NativeImageInfo>();
		}
		// The camera is not opened once the selection holds nine photos.
		if(selectedImgs.size() == 9){
			getView().showMessage("最多选择9张上传图片");
		} else {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			getView().visitActivity().startActivityForResult(intent, 6);
		}
	}
	private void refreshSelectedImgsByTakePhoto(){
		getView().setSelectedPhotos(selectedImgs);
	}

	@Override
	public void onRemoved(NativeImageInfo info) {
	}

	@Override
	public void onBrowserImgs(NativeImageInfo info) {
		// indexOf gives -1 when info is not in the list, and then nothing opens; otherwise the
		// browser gets every url in order plus the clicked index.
		int position = selectedImgs.indexOf(info);
		if(position !=-1){
			Bundle bundle = new Bundle();
			ArrayList<String> selectedImgsUrl = new ArrayList<String>();
			for(int index=0;index<selectedImgs.size();index++){
				selectedImgsUrl.add(selectedImgs.get(index).url);
			}
			bundle.putStringArrayList("simpleImgs", selectedImgsUrl);
			bundle.putInt("simpleImgsClickPosition", position);
			ActivityUtils.stepInto(getView().visitActivity(), SimpleImgsBrowserActivity.class, bundle);
		}
	}
}
