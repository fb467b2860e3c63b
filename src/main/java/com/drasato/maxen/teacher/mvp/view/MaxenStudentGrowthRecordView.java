/*
 * Screen contract that receives a student's growth records as one list.
 */
package com.drasato.maxen.teacher.mvp.view;

import com.drasato.maxen.teacher.bean.classmanager.personcard.GrowthRecord;
import com.drasato.maxen.teacher.mvp.BaseView;

import java.util.List;

public interface MaxenStudentGrowthRecordView extends BaseView {
	
	public void setGrowthRecords(List<GrowthRecord> data);
}
