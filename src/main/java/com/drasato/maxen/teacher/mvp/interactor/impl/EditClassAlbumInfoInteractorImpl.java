/*
 * Reads and saves the metadata of one class album, both times identifying the teacher from
 * MaxenTeacher. The album is addressed as categoryId in both directions.
 */
package com.drasato.maxen.teacher.mvp.interactor.impl;

import com.drasato.maxen.teacher.MaxenTeacher;
import com.drasato.maxen.teacher.bean.classmanager.ClassAlbumInfo;
import com.drasato.maxen.teacher.mvp.interactor.EditClassAlbumInfoInteractor;
import com.drasato.maxen.teacher.utils.network.Api;
import com.drasato.maxen.teacher.utils.network.ApiCallBack;
import com.drasato.maxen.teacher.utils.network.ApisCallBack;
import com.drasato.maxen.teacher.utils.network.NetApi;

import net.tsz.afinal.http.AjaxParams;

public class EditClassAlbumInfoInteractorImpl implements
		EditClassAlbumInfoInteractor {
	@Override
	public void loadClassAlbumInfo(String albumId,
			ApiCallBack<ClassAlbumInfo> callBack) {
		AjaxParams ap = new AjaxParams();
		ap.put("userId", MaxenTeacher.getTeacherId());
		ap.put("token", MaxenTeacher.getToken());
		ap.put("categoryId", albumId);
		NetApi.httpPost(Api.t_AlbumInfo, ap,
				ClassAlbumInfo.class, callBack);
	}

	@Override
	public void updateClassAlbumInfo(ClassAlbumInfo classAlbumInfo,
			ApisCallBack<String> callBack) {
		// The update reads id, title, remark and des from the passed object, so classAlbumInfo
		// must be non-null. Its id becomes categoryId, matching the key the load call sends.
		AjaxParams ap = new AjaxParams();
		ap.put("userId", MaxenTeacher.getTeacherId());
		ap.put("token", MaxenTeacher.getToken());
		ap.put("categoryId", classAlbumInfo.getId());
		ap.put("title", classAlbumInfo.getTitle());
		ap.put("remark", classAlbumInfo.getRemark());
		ap.put("des", classAlbumInfo.getDes());
		NetApi.httpPost(Api.t_EditAlbumInfo, ap, String.class,
				callBack);
	}
}
