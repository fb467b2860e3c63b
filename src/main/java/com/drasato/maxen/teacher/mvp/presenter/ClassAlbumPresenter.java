/*
 * Shows the photos of one class album and opens its info editor and its upload screen.
 * onLoadClassAlbum stores the album id and requests the photos with this presenter as callback.
 * The two actions from ClassAlbumManageDelegate reuse that stored id, so a load must run first.
 * The upload screen also gets the class id and album title, taken from the view.
 */
package com.drasato.maxen.teacher.mvp.presenter;

import android.os.Bundle;

import com.drasato.maxen.teacher.bean.classmanager.ClassAlbumPhoto;
import com.drasato.maxen.teacher.mvp.BasePresenter;
import com.drasato.maxen.teacher.mvp.interactor.ClassAlbumInteractor;
import com.drasato.maxen.teacher.mvp.interactor.impl.ClassAlbumInteractorImpl;
import com.drasato.maxen.teacher.mvp.view.ClassAlbumView;
import com.drasato.maxen.teacher.ui.ClassAlbumImgsUploadActivity;
import com.drasato.maxen.teacher.ui.EditClassAlbumInfoActivity;
import com.drasato.maxen.teacher.utils.ActivityUtils;
import com.drasato.maxen.teacher.utils.network.ApisCallBack;
import com.drasato.maxen.teacher.widget.delegate.ClassAlbumManageDelegate;

import java.util.ArrayList;
import java.util.List;

public class ClassAlbumPresenter extends BasePresenter<ClassAlbumView>
		implements ApisCallBack<ClassAlbumPhoto>, ClassAlbumManageDelegate {

	private ClassAlbumInteractor _interactor;

	public ClassAlbumPresenter() {
		_interactor = new ClassAlbumInteractorImpl();
	}

	/**
	 * Uses the interactor given by the caller instead of creating ClassAlbumInteractorImpl.
	 */
	public ClassAlbumPresenter(ClassAlbumInteractor interactor) {
		_interactor = interactor;
	}

	public void onLoadClassAlbum(String albumId) {
		getView().showProgressingDialog();
		this.albumId = albumId;
		_interactor.loadClassAlbum(albumId, this);
	}

	@Override
	public void onRequestSuccess(List<ClassAlbumPhoto> arrObj, String msg) {
		if (isViewAttached()) {
			getView().dismissProgressDialog();
			// The cast assumes the interactor delivers an ArrayList; any other List type would
			// throw ClassCastException.
			getView().setAlbumPhotos((ArrayList<ClassAlbumPhoto>) arrObj);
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
	 * Set only by onLoadClassAlbum, and null before that.
	 */
	private String albumId;

	@Override
	public void onAlbumInfo() {
		Bundle bundle = new Bundle();
		bundle.putString("albumId", albumId);
		ActivityUtils.stepInto(getView().visitActivity(), EditClassAlbumInfoActivity.class, bundle);
	}

	@Override
	public void onUploadImgToAlbum() {
		Bundle bundle = new Bundle();
		bundle.putString("albumId", albumId);
		bundle.putString("classId", getView().visitClassId());
		bundle.putString("albumTitle", getView().visitAlbumTitle());
		ActivityUtils.stepInto(getView().visitActivity(), ClassAlbumImgsUploadActivity.class, bundle);
	}
}
