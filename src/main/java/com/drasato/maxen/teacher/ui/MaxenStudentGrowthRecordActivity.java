/*
 * Lists a student's growth records, loaded by the "studentId" intent extra. The first delivery
 * builds the adapter with a delegate, and later deliveries refresh it in place. When a row asks
 * for details, a popup opens below that row showing the record's work, school and home scores.
 */
package com.drasato.maxen.teacher.ui;

import android.view.View;
import android.widget.ListView;

import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.adapter.managerclass.GrowthRecordsAdapter;
import com.drasato.maxen.teacher.adapter.managerclass.delegate.DisplayGrowthRecordDetailDelegate;
import com.drasato.maxen.teacher.bean.classmanager.personcard.GrowthRecord;
import com.drasato.maxen.teacher.mvp.BaseMvpActivity;
import com.drasato.maxen.teacher.mvp.presenter.MaxenStudentGrowthRecordPresenter;
import com.drasato.maxen.teacher.mvp.view.MaxenStudentGrowthRecordView;
import com.drasato.maxen.teacher.widget.popupwindow.GrowthRecordDetailPopupWindow;

import java.util.List;

public class MaxenStudentGrowthRecordActivity
		extends
		BaseMvpActivity<MaxenStudentGrowthRecordView, MaxenStudentGrowthRecordPresenter>
		implements MaxenStudentGrowthRecordView {

	private ListView growthRecords;
	private GrowthRecordsAdapter recordsAdapter;
	private GrowthRecordDetailPopupWindow detailPopupWindow;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_maxenstudent_growthrecording;
	}

	@Override
	protected void onViewCreated() {
		growthRecords = (ListView) findViewById(R.id.growthRecords);
		_presenter.onLoadGrowthRecord(getIntent().getStringExtra(
				"studentId"));
	}

	@Override
	protected MaxenStudentGrowthRecordPresenter createPresenter() {
		return new MaxenStudentGrowthRecordPresenter();
	}

	@Override
	public void setGrowthRecords(List<GrowthRecord> records) {
		// The delegate routes each row's detail request back to this activity, which owns the
		// popup.
		if (recordsAdapter == null) {
			recordsAdapter = new GrowthRecordsAdapter(records,
					new DisplayGrowthRecordDetailDelegate() {

				@Override
				public void onDisplayDetail(View anchor,
						GrowthRecord record) {
					displayRecordScoreDetailWindow(anchor, record);
				}
			});
			growthRecords.setAdapter(recordsAdapter);
		} else {
			recordsAdapter.refresh(records);
		}
	}

	private void displayRecordScoreDetailWindow(View anchor,
			GrowthRecord record) {
		// A single popup is created on first use and reused for every row.
		if (detailPopupWindow == null) {
			detailPopupWindow = new GrowthRecordDetailPopupWindow(
					getActivity());
		}
		// Scores are bound before the popup is shown, so it always displays the row that was just
		// tapped.
		detailPopupWindow.bindScore(record.getWork(), record.getSchool(),
				record.getHome());
		detailPopupWindow.showAsDropDown(anchor);
	}
}
