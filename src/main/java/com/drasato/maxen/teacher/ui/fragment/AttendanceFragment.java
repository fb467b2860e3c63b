/*
 * Shows a class's attendance progress and its student list, and lets the teacher mark one
 * student's attendance through a popup of options. When the view is created, it either reattaches
 * an adapter kept from an earlier view and tells the presenter it reattached, or asks the
 * presenter to load the class. The data comes back through the AttendanceView callbacks:
 * setAttendanceRate, setStudentAttendanceList, displayAttendanceWindowOnly and
 * refreshAttendanceStatus. The popup is built on the first tap, once its options have been
 * fetched, and is reused after that. currentAttendanceStudent links a list tap to the option later
 * picked in the popup.
 */
package com.drasato.maxen.teacher.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.drasato.maxen.teacher.MaxenTeacher;
import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.adapter.attendance.AttendanceStudentListAdapter;
import com.drasato.maxen.teacher.bean.attendance.AttendanceOption;
import com.drasato.maxen.teacher.bean.attendance.StudentInfo;
import com.drasato.maxen.teacher.bean.classmanager.MaxenClass;
import com.drasato.maxen.teacher.mvp.presenter.AttendancePresenter;
import com.drasato.maxen.teacher.mvp.view.AttendanceView;
import com.drasato.maxen.teacher.utils.DataUtils;
import com.drasato.maxen.teacher.widget.ClassCourseRateView;
import com.drasato.maxen.teacher.widget.FixedListView;
import com.drasato.maxen.teacher.widget.delegate.AttendanceDelegate;
import com.drasato.maxen.teacher.widget.listener.OnOnceItemClickListener;
import com.drasato.maxen.teacher.widget.popupwindow.AttendancePopupWindow;

import java.util.List;

public class AttendanceFragment extends PagerFragment<AttendanceView, AttendancePresenter> implements AttendanceView {
    private ClassCourseRateView mAttendanceRateView;
    private FixedListView studentsList;
    private AttendanceStudentListAdapter studentListAdapter;
    /**
     * Stays null until displayAttendanceWindowOnly builds it. Its options are fixed at that point
     * and are shown again for every student tapped afterwards.
     */
    private AttendancePopupWindow attendanceWindow = null;
    // 当前被操作的学生对象
    private StudentInfo currentAttendanceStudent;

    @Override
    protected AttendancePresenter createPresenter() {
        // setCurrentClass may already have created the presenter, so that instance is reused and
        // keeps the class set on it.
        if (_presenter == null) {
            _presenter = new AttendancePresenter();
        }
        return _presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_attendance;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAttendanceRateView = (ClassCourseRateView) view.findViewById(R.id.attendance);
        studentsList = (FixedListView) view.findViewById(R.id.attendanceList);
        View attendanceContainer = view.findViewById(R.id.attendanceContainer);

        // With no classes, the container is hidden and neither listeners nor loading are set up,
        // so the presenter is never asked for data.
        if (DataUtils.isEmpty(MaxenTeacher.getTeacherClasses())) {
            attendanceContainer.setVisibility(View.GONE);
        } else {
            attendanceContainer.setVisibility(View.VISIBLE);
            initActions();
            // The adapter field outlives the view. When the view is recreated, the existing
            // adapter is put on the new list instead of loading the class again.
            if (studentListAdapter != null) {
                studentsList.setAdapter(studentListAdapter);
                _presenter.onFragmentReAttach();
            } else {
                _presenter.onLoadClassAttendance();
            }
        }

    }

    private void initActions() {
        // 学生签到点击事件
        this.studentsList.setOnItemClickListener(new OnOnceItemClickListener() {

            @Override
            public void onOnceItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Recorded in a field rather than passed along, because the popup's delegate reads
                // it later when an option is chosen.
                currentAttendanceStudent = (StudentInfo) studentListAdapter.getItem(position);
                if (currentAttendanceStudent != null) {
                    displayAttendanceWindow(currentAttendanceStudent);
                }
            }
        });
    }

    /**
     * 展示签到框
     */
    private void displayAttendanceWindow(StudentInfo studentInfo) {
        // On the first tap the presenter fetches options for this student. It answers through
        // displayAttendanceWindowOnly, which builds the window and calls back here; by then the
        // window is non-null, so it is shown.
        if (attendanceWindow == null) {
            _presenter.onLoadAttendanceOpts(studentInfo);
        } else {
            attendanceWindow.showAtLocation(studentsList, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void setAttendanceRate(String startDate, String endDate, int totalSession, int currentSession) {
        mAttendanceRateView.bind(startDate, endDate, totalSession, currentSession);
    }

    @Override
    public void setStudentAttendanceList(List<StudentInfo> studentInfos) {
        // The first list creates and attaches the adapter. Later lists replace its contents
        // through refresh.
        if (studentListAdapter == null) {
            studentListAdapter = new AttendanceStudentListAdapter(studentInfos, getActivity());
            studentsList.setAdapter(studentListAdapter);
        } else {
            studentListAdapter.refresh(studentInfos);
        }
    }

    @Override
    public void displayAttendanceWindowOnly(StudentInfo info, List<AttendanceOption> opts) {
        // The delegate reads currentAttendanceStudent when an option is selected, not the info
        // argument. Because the window is reused, a choice therefore applies to the most recently
        // tapped student.
        attendanceWindow = new AttendancePopupWindow(getActivity(), opts, new AttendanceDelegate() {

            @Override
            public void onAttendance(AttendanceOption selectedOption) {
                _presenter.onAttendance(currentAttendanceStudent, selectedOption);
            }
        });
        // This cannot loop, because attendanceWindow was just assigned and displayAttendanceWindow
        // now takes its show branch.
        displayAttendanceWindow(info);
    }

    @Override
    public void refreshAttendanceStatus(StudentInfo studentInfo) {
        // Updates one student's row and expects the adapter to exist already, that is,
        // setStudentAttendanceList must have run first.
        studentListAdapter.refresh(studentInfo);
    }

    @Override
    public void setCurrentClass(MaxenClass currentClass) {
        // May run before createPresenter, so it creates the presenter itself; createPresenter then
        // returns this same instance.
        if (_presenter == null) {
            _presenter = new AttendancePresenter();
        }
        _presenter.setCurrentClass(currentClass);
    }

    @Override
    public void loadCurrentClassData() {
        _presenter.onLoadClassAttendance();
    }

    @Override
    public void dismissAttendanceWindow() {
        // Dismissing only a window that exists and is showing makes this a no-op before the first
        // tap or after the window has closed.
        if (attendanceWindow != null && attendanceWindow.isShowing()) {
            attendanceWindow.dismiss();
        }
    }

}
