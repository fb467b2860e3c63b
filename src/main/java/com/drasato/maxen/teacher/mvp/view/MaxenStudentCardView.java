/*
 * Student profile card contract. The presenter fills personal info, the photo wall, videos and
 * linked past sessions through separate setters, so each section can arrive on its own. The remark
 * can also be updated alone without resetting the other sections.
 */
package com.drasato.maxen.teacher.mvp.view;

import com.drasato.maxen.teacher.bean.classmanager.Video;
import com.drasato.maxen.teacher.bean.classmanager.personcard.HistoryClass;
import com.drasato.maxen.teacher.bean.classmanager.personcard.MaxenStudentCard;
import com.drasato.maxen.teacher.bean.classmanager.personcard.StudentPhoto;
import com.drasato.maxen.teacher.mvp.BaseView;

import java.util.ArrayList;

public interface MaxenStudentCardView extends BaseView {

	/**
	 * 设置学生信息
	 * 
	 * @param data
	 */
	public void setStudentPersonInfo(MaxenStudentCard data);

	/**
	 * 设置照片墙
	 * 
	 * @param data
	 */
	public void setStudentPhotoWall(ArrayList<StudentPhoto> data);

	/**
	 * 设置视频列表
	 * 
	 * @param data
	 */
	public void setStudentVideos(ArrayList<Video> data);

	/**
	 * 设置已关联课次
	 * 
	 * @param data
	 */
	public void setStudentHistoryClasses(ArrayList<HistoryClass> data);

	/**
	 * 更新学生标签
	 * 
	 * @param data
	 */
	public void updateStudentRemark(String data);

}
