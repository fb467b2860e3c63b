/*
 * Image share screen: a text share view that also takes the chosen images and toggles the
 * add-image hint.
 */
package com.drasato.maxen.teacher.mvp.view;

import album.bean.NativeImageInfo;

import java.util.List;

public interface ShareImgsView extends ShareTextView {

	/**
	 * 选中的照片集
	 * 
	 * @param choosedImageInfos
	 */
	public void setSelectedImages(List<NativeImageInfo> choosedImageInfos);

	/**
	 * 更新添加图片提示的状态
	 * 
	 * @param show
	 */
	public void updateAddimgTipStatus(boolean show);
}
