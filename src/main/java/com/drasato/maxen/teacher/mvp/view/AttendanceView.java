package com.drasato.maxen.teacher.mvp.view;

import com.drasato.maxen.teacher.bean.attendance.AttendanceOption;
import com.drasato.maxen.teacher.bean.attendance.StudentInfo;
import com.drasato.maxen.teacher.mvp.BaseView;

import java.util.List;

/**
 * Attendance screen. Dates arrive as display strings with total and current session counts as
 * ints, and a per-student status window is shown, refreshed and dismissed here.
 */
public interface AttendanceView extends BaseView{
	
	/**
	 * 学生出勤列表
	 * @param datas
	 */
	public void setStudentAttendanceList(List<StudentInfo> datas);
	
	/**
	 * 设置考情
	 * @param startDate
	 * @param endDate
	 * @param totalSession
	 * @param currentSession
	 */
	public void setAttendanceRate(String startDate, String endDate, int totalSession, int currentSession);
	
	/**
	 * 显示出勤窗口
	 */
	public void displayAttendanceWindowOnly(StudentInfo student, List<AttendanceOption> options);
	
	/**
	 * 刷新出勤状态
	 */
	public void refreshAttendanceStatus(StudentInfo studentInfo);
	
	/**
	 * 销毁出勤对话框
	 */
	public void dismissAttendanceWindow();
	
}
