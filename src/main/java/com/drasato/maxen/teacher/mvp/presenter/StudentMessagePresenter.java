/*
 * Loads a student's chat history and sends the teacher's messages to that student through the
 * message interactor. loadMessages must run first because it stores the normalized student ID that
 * sendMessage needs, and until then sends are ignored. List results arrive through the
 * ApisCallBack overload and send results through the ApiCallBack one. A failure of either only
 * closes the dialog and ends the refresh.
 */
package com.drasato.maxen.teacher.mvp.presenter;

import android.text.format.DateFormat;

import com.drasato.maxen.teacher.MaxenTeacher;
import com.drasato.maxen.teacher.bean.ChatMessage;
import com.drasato.maxen.teacher.mvp.BasePresenter;
import com.drasato.maxen.teacher.mvp.interactor.StudentMessageInteractor;
import com.drasato.maxen.teacher.mvp.interactor.impl.StudentMessageInteractorImpl;
import com.drasato.maxen.teacher.mvp.view.StudentMessageView;
import com.drasato.maxen.teacher.utils.DataUtils;
import com.drasato.maxen.teacher.utils.network.ApiCallBack;
import com.drasato.maxen.teacher.utils.network.ApisCallBack;

import java.util.Date;
import java.util.List;

public class StudentMessagePresenter extends
		BasePresenter<StudentMessageView> implements ApisCallBack<ChatMessage>,
		ApiCallBack<String> {

	private StudentMessageInteractor _interactor = new StudentMessageInteractorImpl();
	/**
	 * 学生ID
	 */
	private String stuId;

	/**
	 * 获得学生聊天记录
	 * 
	 * @param studentId
	 * @param studentPic
	 */
	public void loadMessages(String studentId, String studentPic) {
		// Every "s" is removed and one is added back for the request, so "s123" and "123" both
		// become "s123".
		stuId = studentId.replace("s", "");
		getView().showProgressingDialog();
		_interactor.loadMessages(studentPic, "s" + stuId, this);
	}

	/**
	 * 发送消息
	 * 
	 * @param message
	 */
	public void sendMessage(String message) {
		if (DataUtils.isNotEmpty(stuId)) {
			if (DataUtils.isEmpty(message.replace(" ", ""))) {
				getView().showMessage("发送不能为空");
			} else {
				_interactor.sendMessage("s" + stuId, message, this);
			}
		}
	}

	@Override
	public void onRequestSuccess(String obj, String msg) {
		if (isViewAttached()) {
			ChatMessage sentMessage = new ChatMessage();
			sentMessage.setId(MaxenTeacher.getTeacherId());
			sentMessage.setPic(MaxenTeacher.getMaxenTeacher().getPic());
			// The shown entry is built locally rather than taken from the server reply. Its time
			// is the device clock when the reply arrives, in local time.
			sentMessage.setCtime((String) DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date(
					System.currentTimeMillis())));
			getView().addMessage(sentMessage);
			getView().clearMessageBox();
		}
	}

	@Override
	public void onRequestSuccess(List<ChatMessage> arrObj, String msg) {
		if (isViewAttached()) {
			getView().dismissProgressDialog();
			getView().onRefreshComplete();
			getView().setStudentMessages(arrObj);
		}
	}

	@Override
	public void onRequestFailure(String msg) {
		if (isViewAttached()) {
			getView().dismissProgressDialog();
			getView().onRefreshComplete();
		}
	}
}
