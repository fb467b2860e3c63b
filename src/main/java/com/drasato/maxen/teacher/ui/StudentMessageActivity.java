/*
 * Chat thread with one student. The student id and picture come from the intent; messages load on
 * open and reload on pull-down. Text sent from the editor goes to the presenter, which calls back
 * addMessage and clearMessageBox. The list is scrolled to the last message after every update. The
 * right title-bar text either opens the student's card or finishes.
 */
package com.drasato.maxen.teacher.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.adapter.StudentMessagesAdapter;
import com.drasato.maxen.teacher.bean.ChatMessage;
import com.drasato.maxen.teacher.mvp.BaseMvpActivity;
import com.drasato.maxen.teacher.mvp.presenter.StudentMessagePresenter;
import com.drasato.maxen.teacher.mvp.view.StudentMessageView;
import com.drasato.maxen.teacher.utils.ActivityUtils;
import com.drasato.maxen.teacher.utils.SoftKeyBoardUtils;
import com.drasato.maxen.teacher.widget.MsgEditorView;
import com.drasato.maxen.teacher.widget.delegate.MsgSendDelegate;

import java.util.List;

public class StudentMessageActivity extends
		BaseMvpActivity<StudentMessageView, StudentMessagePresenter> implements
		StudentMessageView {

	private PullToRefreshListView studentMessages;
	private MsgEditorView editorView;
	private StudentMessagesAdapter messagesAdapter;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_student_message;
	}

	@Override
	protected void activityAttrs() {
		super.activityAttrs();
	}

	/**
	 * Returning false lets the soft keyboard appear automatically, since typing is the main action
	 * here.
	 */
	@Override
	protected boolean disableSoftInputAutoPopup() {
		return false;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	protected void onViewCreated() {
		studentMessages = (PullToRefreshListView) findViewById(R.id.studentMessageList);
		editorView = (MsgEditorView) findViewById(R.id.editorView);
		// Only pull-down is enabled, and it reloads the thread through the same loadMessages call
		// used on open.
		studentMessages.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		// Always-scroll transcript mode keeps the newest message at the bottom in view as rows are
		// added.
		studentMessages.getRefreshableView().setTranscriptMode(
				ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		studentMessages
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						_presenter.loadMessages(visitStudentId(),
								visitStudentPic());
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
					}
				});
		// Hides the keyboard when a touch starts on the list. Returning false leaves the event to
		// the list, so scrolling still works.
		studentMessages.getRefreshableView().setOnTouchListener(
				new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							SoftKeyBoardUtils.hideIfNecessary(getActivity(),
									event);
						}
						return false;
					}
				});
		editorView.setMsgSendDelegate(new MsgSendDelegate() {

			@Override
			public void onSendMsg(String msg) {
				_presenter.sendMessage(msg);
			}
		});
		titleBar.setTitle(getIntent().getStringExtra(
				"studentCNName"));
		_presenter.loadMessages(visitStudentId(), visitStudentPic());
	}

	@Override
	protected StudentMessagePresenter createPresenter() {
		// Reuses the existing presenter, so repeated calls never create a second one.
		if (_presenter == null) {
			_presenter = new StudentMessagePresenter();
		}
		return _presenter;
	}

	@Override
	public void clearMessageBox() {
		editorView.clear();
	}

	@Override
	public void setStudentMessages(List<ChatMessage> messages) {
		if (messagesAdapter == null) {
			messagesAdapter = new StudentMessagesAdapter(messages);
			studentMessages.setAdapter(messagesAdapter);
		} else {
			messagesAdapter.refresh(messages);
		}
		scrollToLastPosition();
	}

	/**
	 * The content is copied from the editor, so the presenter must call this before
	 * clearMessageBox empties the editor.
	 */
	@Override
	public void addMessage(ChatMessage message) {
		message.setContent(editorView.getMsg());
		if (messagesAdapter == null) {
			// Covers a message sent before any history arrived: an empty adapter is created and
			// installed first so that the append has a target.
			messagesAdapter = new StudentMessagesAdapter(null);
			studentMessages.setAdapter(messagesAdapter);
		}
		messagesAdapter.append(message);
		scrollToLastPosition();
	}

	private void scrollToLastPosition() {
		// Selects the position equal to the row count, one past the last index, to land on the end
		// of the list.
		studentMessages.getRefreshableView().setSelection(
				messagesAdapter.getCount());
	}

	@Override
	public String visitStudentId() {
		return getIntent().getStringExtra("studentId");
	}

	@Override
	public String visitStudentPic() {
		return getIntent().getStringExtra("studentPic");
	}

	@Override
	public void onRightTextClick(View v) {
		if (getIntent().getBooleanExtra("fromNewMessagePage",
				false)) {
			Bundle bundle = new Bundle();
			String stuId = visitStudentId();
			// A leading "s" is dropped before opening the card, so "s123" becomes "123".
			// replaceFirst removes the first "s", which the startsWith check guarantees is the
			// leading one.
			if (stuId.startsWith("s")) {
				stuId = stuId.replaceFirst("s", "");
			}
			bundle.putString("studentId", stuId);
			// This flag makes the card's right button finish back to this thread instead of
			// opening another one.
			bundle.putBoolean("fromMessagePage", true);
			ActivityUtils.stepInto(getActivity(),
					MaxenStudentCardActivity.class, bundle);
		} else {
			finish();
		}
	}

	@Override
	public void onRefreshComplete() {
		studentMessages.onRefreshComplete();
	}

	/**
	 * Returns false because keyboard dismissal is handled by the list's touch listener above.
	 */
	@Override
	protected boolean enableDispatchTouchEventToDismissSoftKeyBoard() {
		return false;
	}
}
