/*
 * Screen contract that receives a class's albums as one list to display.
 */
package com.drasato.maxen.teacher.mvp.view;

import com.drasato.maxen.teacher.bean.classmanager.ClassAlbum;
import com.drasato.maxen.teacher.mvp.BaseView;

import java.util.List;

public interface ClassAlbumListView extends BaseView {
	/**
	 * 设置班级专辑列表
	 * 
	 * @param lst
	 */
	public void setClassAlbumList(List<ClassAlbum> lst);
}
