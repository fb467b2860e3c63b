/*
 * Requests the album list of one class and hands ClassAlbum to NetApi as the result type for the
 * callback. Every call builds new parameters from the teacher id and token currently held by
 * MaxenTeacher, plus the class id it is given.
 */
package com.drasato.maxen.teacher.mvp.interactor.impl;

import com.drasato.maxen.teacher.MaxenTeacher;
import com.drasato.maxen.teacher.bean.classmanager.ClassAlbum;
import com.drasato.maxen.teacher.mvp.interactor.ClassAlbumListInteractor;
import com.drasato.maxen.teacher.utils.network.Api;
import com.drasato.maxen.teacher.utils.network.ApisCallBack;
import com.drasato.maxen.teacher.utils.network.NetApi;

import net.tsz.afinal.http.AjaxParams;

public class ClassAlbumListInteractorImpl implements ClassAlbumListInteractor {
	@Override
	public void loadClassAlbumList(String classId,
			ApisCallBack<ClassAlbum> callBack) {
		AjaxParams ap = new AjaxParams();
		ap.put("userId", MaxenTeacher.getTeacherId());
		ap.put("token", MaxenTeacher.getToken());
		ap.put("classId", classId);
		NetApi.httpPost(Api.t_AlbumList, ap, ClassAlbum.class,
				callBack);
	}
}
