/*
 * Posts a comment on a share to the same endpoint the share-operation interactor uses. Here new
 * parameters are built per call, so nothing carries over between comments.
 */
package com.drasato.maxen.teacher.mvp.interactor.impl;

import com.drasato.maxen.teacher.MaxenTeacher;
import com.drasato.maxen.teacher.mvp.interactor.CommentInteractor;
import com.drasato.maxen.teacher.utils.network.Api;
import com.drasato.maxen.teacher.utils.network.ApiCallBack;
import com.drasato.maxen.teacher.utils.network.NetApi;

import net.tsz.afinal.http.AjaxParams;

public class CommentInteractorImpl implements CommentInteractor {
	@Override
	public void comment(String shareId, String comment,
			ApiCallBack<String> callBack) {
		AjaxParams params = new AjaxParams();
		params.put("teacherId", MaxenTeacher.getTeacherId());
		params.put("token", MaxenTeacher.getToken());
		params.put("shareId", shareId);
		params.put("comment", comment);

		NetApi.httpPost(Api.t_CommentShareContent, params, String.class,
				callBack);
	}
}
