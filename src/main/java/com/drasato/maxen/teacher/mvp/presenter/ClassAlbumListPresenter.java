/*
 * Loads the albums of one class into a list screen and, when one is picked, sends it back to the
 * screen that asked for it. The chosen album goes into the result intent under key album with
 * result code 3, and the activity then finishes, so the caller's onActivityResult receives it.
 */
package com.drasato.maxen.teacher.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.drasato.maxen.teacher.bean.classmanager.ClassAlbum;
import com.drasato.maxen.teacher.mvp.BasePresenter;
import com.drasato.maxen.teacher.mvp.interactor.ClassAlbumListInteractor;
import com.drasato.maxen.teacher.mvp.interactor.impl.ClassAlbumListInteractorImpl;
import com.drasato.maxen.teacher.mvp.view.ClassAlbumListView;
import com.drasato.maxen.teacher.utils.ActivityUtils;
import com.drasato.maxen.teacher.utils.network.ApisCallBack;

import java.util.List;

public class ClassAlbumListPresenter extends BasePresenter<ClassAlbumListView> implements ApisCallBack<ClassAlbum> {

	private ClassAlbumListInteractor _interactor;

	public ClassAlbumListPresenter() {
		_interactor = new ClassAlbumListInteractorImpl();
	}

	public void onLoadClassAlbumList(String classId) {
		getView().showProgressingDialog();
		_interactor.loadClassAlbumList(classId, this);
	}

	@Override
	public void onRequestSuccess(List<ClassAlbum> arrObj, String msg) {
		if (isViewAttached()) {
			getView().dismissProgressDialog();
			getView().setClassAlbumList(arrObj);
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
	 * Any change to the key album or to code 3 must also be made in
	 * ClassAlbumImgsUploadPresenter.onActivityResult.
	 */
	public void onAlbumSelected(ClassAlbum ca) {
		Intent data = new Intent();
		Bundle b = new Bundle();
		b.putParcelable("album", ca);
		data.putExtras(b);
		ActivityUtils.setResult(getView().visitActivity(),data,3);
		getView().visitActivity().finish();
	}
}
