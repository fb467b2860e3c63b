/*
 * Screen contract for uploading chosen photos into a class album. The presenter pushes in the
 * chosen photos and the target album, and reads back the class and album IDs.
 */
package com.drasato.maxen.teacher.mvp.view;

import album.bean.NativeImageInfo;

import com.drasato.maxen.teacher.bean.classmanager.ClassAlbum;
import com.drasato.maxen.teacher.mvp.BaseView;

import java.util.ArrayList;

public interface ClassAlbumImgsUploadView extends BaseView {

	/**
	 * 选中待上传的照片集合
	 * 
	 * @param choosedImageInfos
	 */
	public void setSelectedPhotos(
			ArrayList<NativeImageInfo> choosedImageInfos);

	/**
	 * 选中上传后的专辑信息集合
	 * 
	 * @param album
	 */
	public void setSelectedAlbum(ClassAlbum album);

	/**
	 * 获得班级ID
	 * 
	 * @return
	 */
	public String visitClassId();

	/**
	 * 获得专辑ID
	 * @return
	 */
	public String visitAlbumId();

}
