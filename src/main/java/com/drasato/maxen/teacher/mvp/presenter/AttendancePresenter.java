/*
 * Drives the attendance screen: it loads one class's attendance summary and student list, then
 * lets the view mark one student with an option fetched from the server. Requests go through the
 * interactor with this presenter or one of two inner callbacks as receiver, and each callback
 * checks that the view is still attached before using it. attendanceInfo, attendanceStudent and
 * selectedOption carry state from a request to its reply, so onAttendance needs an earlier
 * successful class load.
 */
package com.drasato.maxen.teacher.mvp.presenter;

import com.drasato.maxen.teacher.bean.attendance.AttendanceInfo;
import com.drasato.maxen.teacher.bean.attendance.AttendanceOption;
import com.drasato.maxen.teacher.bean.attendance.StudentInfo;
import com.drasato.maxen.teacher.mvp.interactor.AttendanceInteractor;
import com.drasato.maxen.teacher.mvp.interactor.impl.AttendanceInteractorImpl;
import com.drasato.maxen.teacher.mvp.view.AttendanceView;
import com.drasato.maxen.teacher.utils.DataUtils;
import com.drasato.maxen.teacher.utils.network.ApiCallBack;
import com.drasato.maxen.teacher.utils.network.ApisCallBack;

import java.util.List;

public class AttendancePresenter extends PagerPresenter<AttendanceView> implements ApiCallBack<AttendanceInfo> {

	private AttendanceInteractor _interactor;

	public AttendancePresenter() {
		_interactor = new AttendanceInteractorImpl();
	}

	/**
	 * Does nothing when currentClass, inherited from PagerPresenter, is empty.
	 */
	public void onLoadClassAttendance() {
		if (DataUtils.isNotEmpty(currentClass)) {
			getView().showProgressingDialog();
			_interactor.loadClassAttendanceInfo(currentClass.getId(), this);
		}
	}

	@Override
	public void onRequestSuccess(AttendanceInfo obj, String msg) {
		// Stored even when the view is detached or obj is null, so onFragmentReAttach can redraw
		// from it without a new request.
		attendanceInfo = obj;
		if (isViewAttached()) {
			getView().dismissProgressDialog();
			if (obj != null) {
				getView().setAttendanceRate(obj.getOpentime(), obj.getOvertime(),
						obj.getMaxclass(),obj.getClassnum());
				getView().setStudentAttendanceList(obj.getStudent());
			}
		}
	}

	@Override
	public void onRequestFailure(String msg) {
		if (isViewAttached()) {
			getView().dismissProgressDialog();
			getView().showMessage(msg);
		}
	}

	/**
	 * Reloads when the base class says so; otherwise it redraws the last loaded data, and shows
	 * nothing if no load has succeeded yet.
	 */
	public void onFragmentReAttach() {
		if (isReLoadNeeded()) {
			onLoadClassAttendance();
		} else if (attendanceInfo != null) {
			getView().setAttendanceRate(attendanceInfo.getOpentime(), attendanceInfo.getOvertime(),
					attendanceInfo.getMaxclass(),attendanceInfo.getClassnum());
			getView().setStudentAttendanceList(attendanceInfo.getStudent());
		}
	}

	private AttendanceInfo attendanceInfo;
	
	private StudentInfo attendanceStudent;

	/**
	 * The student is remembered so the options callback can open the window for that student when
	 * the list arrives.
	 */
	public void onLoadAttendanceOpts(StudentInfo si) {
		attendanceStudent = si;
		getView().showProgressingDialog();
		_interactor.loadAttendanceOpts(optsCallBack);
	}

	private ApisCallBack<AttendanceOption> optsCallBack = new ApisCallBack<AttendanceOption>() {

		@Override
		public void onRequestSuccess(List<AttendanceOption> arrObj, String msg) {
			if (isViewAttached()) {
				getView().dismissProgressDialog();
				getView().displayAttendanceWindowOnly(attendanceStudent, arrObj);
			}
		}

		@Override
		public void onRequestFailure(String msg) {
			if (isViewAttached()) {
				getView().dismissProgressDialog();
				getView().showMessage(msg);
			}
		}
	};
	
	private AttendanceOption selectedOption;
	
	public void onAttendance(StudentInfo si,AttendanceOption ao){
		getView().showProgressingDialog();
		attendanceStudent = si;
		selectedOption = ao;
		// attendanceInfo must have been set by an earlier successful class load, because its
		// lesson id goes with the request.
		_interactor.attendance(si.getId(), attendanceInfo.getLessionid(), ao.getId(), attendanceCallBack);
	}

	private ApiCallBack<String> attendanceCallBack = new ApiCallBack<String>() {

		@Override
		public void onRequestSuccess(String obj, String msg) {
			if (isViewAttached()) {
				getView().dismissProgressDialog();
				getView().dismissAttendanceWindow();
				// The local student is updated from the chosen option only after the server
				// accepts it, so a failure leaves the shown status unchanged.
				attendanceStudent.setScore(Integer.valueOf(selectedOption.getScore()));
				attendanceStudent.setState(selectedOption.getState());
				getView().refreshAttendanceStatus(attendanceStudent);
			}
		}

		@Override
		public void onRequestFailure(String msg) {
			if (isViewAttached()) {
				getView().dismissProgressDialog();
				getView().showMessage(msg);
			}
		}
	};
}
