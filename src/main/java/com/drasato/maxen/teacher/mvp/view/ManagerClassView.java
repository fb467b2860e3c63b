/*
 * Class management screen contract. It receives the class's date range, session counts, videos,
 * album covers and students, and updates one album's title and description by index. Each section
 * has its own setter, so sections can be filled independently.
 */
package com.drasato.maxen.teacher.mvp.view;

import com.drasato.maxen.teacher.bean.classmanager.ClassAlbumDisplayer;
import com.drasato.maxen.teacher.bean.classmanager.MaxenStudent;
import com.drasato.maxen.teacher.bean.classmanager.Video;
import com.drasato.maxen.teacher.mvp.BaseView;

import java.util.ArrayList;

public interface ManagerClassView extends BaseView {

	/**
	 * The dates come as text; totalSession and currentSession are plain ints.
	 */
	public void setClassRate(String startDate, String endDate, int totalSession, int currentSession);

	public void setClassVideos(ArrayList<Video> videoLsts);

	public void setClassPhotos(ArrayList<ClassAlbumDisplayer> photoLsts);

	public void setClassStudents(ArrayList<MaxenStudent> studentLsts);

	public void updateAlbumInfoAt(int index, String title, String desc);
}
