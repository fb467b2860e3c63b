/*
 * Toggles collection and praise on a share and posts comments to it. All of these calls are built
 * from one AjaxParams owned by the instance. The constructor fills in the teacher id and token
 * once. Each call then sets shareId and posts to its own endpoint with a plain string reply.
 */
package com.drasato.maxen.teacher.mvp.interactor.impl;

import com.drasato.maxen.teacher.MaxenTeacher;
import com.drasato.maxen.teacher.mvp.interactor.ClassShareOperateInteractor;
import com.drasato.maxen.teacher.utils.network.Api;
import com.drasato.maxen.teacher.utils.network.ApiCallBack;
import com.drasato.maxen.teacher.utils.network.NetApi;

import net.tsz.afinal.http.AjaxParams;

public class ClassShareOperateInteractorImpl implements
		ClassShareOperateInteractor {
	// Shared by all operations; each call overwrites "shareId"
	private AjaxParams params = null;

	/**
	 * The teacher id and token are read once here, so an instance keeps whatever values were
	 * current when it was built; create it only after they are set.
	 */
	public ClassShareOperateInteractorImpl() {
		super();
		this.params = new AjaxParams();
		params.put("teacherId", MaxenTeacher.getTeacherId());
		params.put("token", MaxenTeacher.getToken());
	}

	@Override
	public void collectShare(String shareId, ApiCallBack<String> callBack) {
		params.put("shareId", shareId);
		NetApi.httpPost(Api.t_CollectShare, params, String.class,
				callBack);
	}

	@Override
	public void removeShareCollection(String shareId,
			ApiCallBack<String> callBack) {
		params.put("shareId", shareId);
		NetApi.httpPost(Api.t_RemoveShareCollection, params, String.class,
				callBack);
	}

	@Override
	public void praiseShare(String shareId, ApiCallBack<String> callBack) {
		params.put("shareId", shareId);
		NetApi.httpPost(Api.t_PraiseShareContent, params, String.class, callBack);
	}

	@Override
	public void removeSharePraise(String shareId, ApiCallBack<String> callBack) {
		params.put("shareId", shareId);
		NetApi.httpPost(Api.t_RemoveSharePraise, params, String.class,
				callBack);
	}

	@Override
	public void commentShare(String shareId, String commentContent,
			ApiCallBack<String> callBack) {
		params.put("shareId", shareId);
		// The comment key stays in the shared params afterwards and is sent with every later
		// request from this instance.
		params.put("comment", commentContent);
		NetApi.httpPost(Api.t_CommentShareContent, params, String.class,
				callBack);
	}
}
