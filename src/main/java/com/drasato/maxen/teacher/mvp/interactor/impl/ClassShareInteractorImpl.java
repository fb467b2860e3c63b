/*
 * Loads one page of a class's shared content, sending the teacher id and token from MaxenTeacher,
 * and expects ShareContent results.
 */
package com.drasato.maxen.teacher.mvp.interactor.impl;

import com.drasato.maxen.teacher.MaxenTeacher;
import com.drasato.maxen.teacher.bean.share.ShareContent;
import com.drasato.maxen.teacher.mvp.interactor.ClassShareInteractor;
import com.drasato.maxen.teacher.utils.network.Api;
import com.drasato.maxen.teacher.utils.network.ApisCallBack;
import com.drasato.maxen.teacher.utils.network.NetApi;

import net.tsz.afinal.http.AjaxParams;

public class ClassShareInteractorImpl implements ClassShareInteractor {
	@Override
	public void loadClassShare(String classId, String page, String pageSize,
			ApisCallBack<ShareContent> callBack) {
		AjaxParams ap = new AjaxParams();
		ap.put("userId", MaxenTeacher.getTeacherId());
		ap.put("token", MaxenTeacher.getToken());
		ap.put("classId", classId);
		// The paging values arrive already as strings and are sent unchecked; the page size key
		// here is spelled pagesize.
		ap.put("page", page);
		ap.put("pagesize", pageSize);
		NetApi.httpPost(Api.t_ClassShare, ap, ShareContent.class, callBack);
	}
}
