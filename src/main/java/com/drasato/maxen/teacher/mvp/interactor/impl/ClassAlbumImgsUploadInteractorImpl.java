/*
 * Uploads a batch of local images, each with a title, to one class album in a single request
 * through NetApi.httpImgsPost. An image and its title share an index and are sent as pic[i] and
 * title[i].
 */
package com.drasato.maxen.teacher.mvp.interactor.impl;

import com.drasato.maxen.teacher.MaxenTeacher;
import com.drasato.maxen.teacher.mvp.interactor.ClassAlbumImgsUploadInteractor;
import com.drasato.maxen.teacher.utils.network.Api;
import com.drasato.maxen.teacher.utils.network.ApiCallBack;
import com.drasato.maxen.teacher.utils.network.NetApi;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class ClassAlbumImgsUploadInteractorImpl implements
		ClassAlbumImgsUploadInteractor {
	@Override
	public void uploadToClassAlbum(String classId, String albumId,
			List<String> imgPaths, List<String> imgDesc,
			ApiCallBack<String> callBack) {
		AjaxParams params = new AjaxParams();
		params.put("userId", MaxenTeacher.getTeacherId());
		params.put("token", MaxenTeacher.getToken());
		params.put("classId", classId);
		params.put("categoryId", albumId);
		File imgFile = null;
		// imgDesc must hold at least as many entries as imgPaths, because title i is read for
		// every path i.
		for (int i = 0; i < imgPaths.size(); i++) {
			try {
				imgFile = new File(imgPaths.get(i));
				params.put("pic[" + i + "]", imgFile);
				params.put("title[" + i + "]",imgDesc.get(i));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

		}
		NetApi.httpImgsPost(Api.t_ClassAlbumPhotoUpload, params, String.class, callBack);
	}
}
