/*
 * Requests the photos of one class album, sending the teacher id and token from MaxenTeacher.
 * ClassAlbumPhoto is the result type handed to the callback.
 */
package com.drasato.maxen.teacher.mvp.interactor.impl;

import com.drasato.maxen.teacher.MaxenTeacher;
import com.drasato.maxen.teacher.bean.classmanager.ClassAlbumPhoto;
import com.drasato.maxen.teacher.mvp.interactor.ClassAlbumInteractor;
import com.drasato.maxen.teacher.utils.network.Api;
import com.drasato.maxen.teacher.utils.network.ApisCallBack;
import com.drasato.maxen.teacher.utils.network.NetApi;

import net.tsz.afinal.http.AjaxParams;

public class ClassAlbumInteractorImpl implements ClassAlbumInteractor {
	@Override
	public void loadClassAlbum(String categoryId,
			ApisCallBack<ClassAlbumPhoto> callBack) {
		AjaxParams ap = new AjaxParams();
		ap.put("userId", MaxenTeacher.getTeacherId());
		ap.put("token", MaxenTeacher.getToken());
		// The album is addressed by the key categoryId, the same key the album edit calls use for
		// an album id.
		ap.put("categoryId", categoryId);
		NetApi.httpPost(Api.t_AlbumPhotos, ap,
				ClassAlbumPhoto.class, callBack);
	}
}
