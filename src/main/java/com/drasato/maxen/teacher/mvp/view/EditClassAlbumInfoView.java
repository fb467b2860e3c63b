/*
 * Screen contract for editing an album: the presenter fills it with existing ClassAlbumInfo and
 * reads back the entered name, remark and description.
 */
package com.drasato.maxen.teacher.mvp.view;

import com.drasato.maxen.teacher.bean.classmanager.ClassAlbumInfo;
import com.drasato.maxen.teacher.mvp.BaseView;

public interface EditClassAlbumInfoView extends BaseView {

	/**
	 * 获得专辑名称
	 * 
	 * @return
	 */
	public String visitName();

	/**
	 * 设置专辑信息
	 * 
	 * @param info
	 */
	public void setClassAlbumInfo(ClassAlbumInfo info);

	/**
	 * 获得专辑标签
	 * 
	 * @return
	 */
	public String visitRemark();
	
	/**
	 * 获得专辑描述
	 * @return
	 */
	public String visitDes();

}
