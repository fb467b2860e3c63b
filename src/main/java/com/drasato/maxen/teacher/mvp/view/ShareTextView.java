package com.drasato.maxen.teacher.mvp.view;

import com.drasato.maxen.teacher.mvp.BaseView;

/**
 * 文字分享
 * 
 */
public interface ShareTextView extends BaseView {
	

	/**
	 * 获得班级ID
	 * @return
	 */
	public String visitClassId();
}
