/*
 * Screen contract for one class album: it supplies the class ID and album title and receives the
 * photos to show.
 */
package com.drasato.maxen.teacher.mvp.view;

import com.drasato.maxen.teacher.bean.classmanager.ClassAlbumPhoto;
import com.drasato.maxen.teacher.mvp.BaseView;

import java.util.ArrayList;

public interface ClassAlbumView extends BaseView {
	/**
	 * 获得班级ID
	 * @return
	 */
	public String visitClassId();

	/**
	 * 获得专辑标题
	 * @return
	 */
	public String visitAlbumTitle();
	
	/**
	 * 设置照片集
	 * @param datas
	 */
	public void setAlbumPhotos(ArrayList<ClassAlbumPhoto> datas);

}
