/*
 * Loads the message center page by page. Every load asks the interactor for currentPage, and a
 * reply with at least one message moves the page forward. The next call to onLoadMsgs or
 * onLoadNextPage then fetches the following page.
 */
package com.drasato.maxen.teacher.mvp.presenter;

import com.drasato.maxen.teacher.bean.Message;
import com.drasato.maxen.teacher.mvp.BasePresenter;
import com.drasato.maxen.teacher.mvp.interactor.MsgCenterInteractor;
import com.drasato.maxen.teacher.mvp.interactor.impl.MsgCenterInteractorImpl;
import com.drasato.maxen.teacher.mvp.view.MsgCenterView;
import com.drasato.maxen.teacher.utils.network.ApisCallBack;

import java.util.List;

public class MsgCenterPresenter extends BasePresenter<MsgCenterView> implements
        ApisCallBack<Message> {

    private MsgCenterInteractor _interactor = new MsgCenterInteractorImpl();

    private int currentPage = 1;

    public void onLoadMsgs() {
        getView().showProgressingDialog();
        _interactor.loadMessages(currentPage, this);
    }

    public void onLoadNextPage() {
        onLoadMsgs();
    }

    @Override
    public void onRequestSuccess(List<Message> arrObj, String msg) {
        // A null or empty reply leaves the page unchanged, so the same page is asked for again
        // next time.
        if (arrObj != null && arrObj.size() != 0) {
            currentPage++;
        }
        if (isViewAttached()) {
            getView().onRefreshCompleted();
            getView().setMessages(arrObj);
            getView().dismissProgressDialog();
        }
    }

    @Override
    public void onRequestFailure(String msg) {
        if (isViewAttached()) {
            getView().showMessage(msg);
            getView().onRefreshCompleted();
            getView().dismissProgressDialog();
        }
    }
}
