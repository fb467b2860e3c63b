/*
 * Posts a comment on a share after rejecting text made only of spaces. On success it broadcasts
 * the increase-comment action with the share id, so the list and detail screens raise their
 * counts, and then closes the screen.
 */
package com.drasato.maxen.teacher.mvp.presenter;

import android.content.Intent;

import com.drasato.maxen.teacher.mvp.BasePresenter;
import com.drasato.maxen.teacher.mvp.interactor.CommentInteractor;
import com.drasato.maxen.teacher.mvp.interactor.impl.CommentInteractorImpl;
import com.drasato.maxen.teacher.mvp.view.CommentView;
import com.drasato.maxen.teacher.utils.DataUtils;
import com.drasato.maxen.teacher.utils.network.ApiCallBack;

/**
 * 评论页面逻辑Presenter
 */
public class CommentPresenter extends BasePresenter<CommentView> implements ApiCallBack<String> {

    private CommentInteractor _interactor = new CommentInteractorImpl();
    private String shareId;

    public void comment(String shareId, String content) {
        // The id is stored before validation because onRequestSuccess later puts it in the
        // broadcast.
        this.shareId = shareId;
        // Only space characters are stripped before the emptiness check; tabs and newlines stay.
        if (DataUtils.isEmpty(content.replace(" ",""))) {
            getView().showMessage("评论内容不能为空");
            return;
        }
        getView().showProgressingDialog();
        _interactor.comment(shareId, content, this);
    }

    @Override
    public void onRequestSuccess(String obj, String msg) {
        if (isViewAttached()) {
            // The broadcast goes out before finish(), while the activity can still send it.
            Intent intent = new Intent("com.xmd.maxen.teacher.ACTION_INCREASE_COMMENT_AMOUNT");
            intent.putExtra("shareId", shareId);
            getView().visitActivity().sendBroadcast(intent);
            getView().dismissProgressDialog();
            getView().showMessage(msg);
            getView().visitActivity().finish();
        }
    }

    @Override
    public void onRequestFailure(String msg) {
        if (isViewAttached()){
            getView().dismissProgressDialog();
            getView().showMessage(msg);
        }
    }
}
