/*
 * Screen contract that only supplies the edited student remark text.
 */
package com.drasato.maxen.teacher.mvp.view;

import com.drasato.maxen.teacher.mvp.BaseView;

public interface EditMaxenStudentRemarkView extends BaseView {

	/**
	 * 获得标签
	 * 
	 * @return
	 */
	public String visitRemark();
}
