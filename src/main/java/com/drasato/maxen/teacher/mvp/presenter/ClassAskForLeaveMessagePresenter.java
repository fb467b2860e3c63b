/*
 * Pages through a class's leave requests for a pull-to-refresh list and sends the teacher's agree
 * or refuse reply for one of them. Page loads and replies both call back into this object: the
 * List overload of onRequestSuccess handles pages, the String overload handles replies, and
 * onRequestFailure serves both. currentPage and isLoadFirstPage track paging, while
 * replyingMessage and isAgree carry the choice from onAgree or onRefuse to onReply.
 */
package com.drasato.maxen.teacher.mvp.presenter;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drasato.maxen.teacher.adapter.managerclass.delegate.AskLeaveReplyDelegate;
import com.drasato.maxen.teacher.bean.classmanager.ClassAskLeaveMessage;
import com.drasato.maxen.teacher.mvp.BasePresenter;
import com.drasato.maxen.teacher.mvp.interactor.ClassAskLeaveMessageInteractor;
import com.drasato.maxen.teacher.mvp.interactor.ClassAskLeaveReplyInteractor;
import com.drasato.maxen.teacher.mvp.interactor.impl.ClassAskLeaveMessageInteractorImpl;
import com.drasato.maxen.teacher.mvp.interactor.impl.ClassAskLeaveReplyInteractorImpl;
import com.drasato.maxen.teacher.mvp.view.ClassAskForLeaveMessageView;
import com.drasato.maxen.teacher.utils.network.ApiCallBack;
import com.drasato.maxen.teacher.utils.network.ApisCallBack;
import com.drasato.maxen.teacher.widget.delegate.AskLeaveReplyOperateDelegate;

import java.util.List;

public class ClassAskForLeaveMessagePresenter extends BasePresenter<ClassAskForLeaveMessageView>
		implements PullToRefreshBase.OnRefreshListener2<ListView>, ApisCallBack<ClassAskLeaveMessage>, AskLeaveReplyDelegate,
		AskLeaveReplyOperateDelegate, ApiCallBack<String> {

	private ClassAskLeaveMessageInteractor _interactor;
	private ClassAskLeaveReplyInteractor _replyInteractor;
	private final int default_PageSize = 20;
	/**
	 * Next page to request; it moves only after a successful page with a non-null list.
	 */
	private int currentPage = 1;
	private String classId;
	private boolean isLoadFirstPage = true;

	public ClassAskForLeaveMessagePresenter(String classId) {
		this.classId = classId;
		_interactor = new ClassAskLeaveMessageInteractorImpl();
	}

	public void loadFirstPage() {
		// Unlike the pull handlers, this path does not show the progress dialog itself.
		isLoadFirstPage = true;
		request(1, default_PageSize);
	}

	private void request(int page, int pageSize) {
		_interactor.loadMessage(classId, page, pageSize, this);
	}

	/**
	 * Uses currentPage as it stands; onRequestSuccess advances it.
	 */
	private void loadNextPage() {
		isLoadFirstPage = false;
		request(currentPage, default_PageSize);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		getView().showProgressingDialog();
		loadFirstPage();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		getView().showProgressingDialog();
		loadNextPage();
	}

	@Override
	public void onRequestSuccess(List<ClassAskLeaveMessage> arrObj, String msg) {
		if (isViewAttached()) {
			getView().onRefreshComplete();
			getView().dismissProgressDialog();
			// Example with page size 20: the first load asks for page 1 and sets currentPage to 2,
			// and a pull-up then asks for page 2 and sets it to 3. A failure or a null list keeps
			// currentPage, so the next pull-up asks for the same page again.
			if (arrObj != null) {
				if (isLoadFirstPage) {
					currentPage = 2;
					getView().refreshMessage(arrObj);
				} else {
					currentPage++;
					getView().appendMessages(arrObj);
				}
			}
		}
	}

	@Override
	public void onRequestFailure(String msg) {
		// Ends the refresh and closes the dialog whether a page load or a reply failed.
		if (isViewAttached()) {
			getView().showMessage(msg);
			getView().onRefreshComplete();
			getView().dismissProgressDialog();
		}
	}

	private ClassAskLeaveMessage replyingMessage;

	private boolean isAgree = true;

	@Override
	public void onAgree(ClassAskLeaveMessage message) {
		// The message is held until onReply, which uses it together with the agree flag.
		replyingMessage = message;
		isAgree = true;
		getView().displayReplyWindow();
	}

	@Override
	public void onRefuse(ClassAskLeaveMessage message) {
		replyingMessage = message;
		isAgree = false;
		getView().displayReplyWindow();
	}

	@Override
	public void onReply(String toStudent) {
		// The reply interactor is created on the first reply only.
		if (_replyInteractor == null) {
			_replyInteractor = new ClassAskLeaveReplyInteractorImpl();
		}
		getView().showProgressingDialog();
		// replyingMessage must come from onAgree or onRefuse; the server is sent 1 for agree and 2
		// for refuse.
		_replyInteractor.replyAskLeave(replyingMessage.getId(), toStudent, isAgree ? "1" : "2", this);
	}

	@Override
	public void onRequestSuccess(String obj, String msg) {
		if (isViewAttached()) {
			// The answered message leaves the list only once the server accepts the reply.
			getView().removeMessage(replyingMessage);
			getView().dismissProgressDialog();
			getView().showMessage(msg);
		}
	}
}
