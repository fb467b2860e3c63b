/*
 * Single-method listener an adapter can call when a growth record's detail should be opened.
 */
package com.drasato.maxen.teacher.adapter.managerclass.delegate;

import android.view.View;

import com.drasato.maxen.teacher.bean.classmanager.personcard.GrowthRecord;

/**
 * Receives both the view that was tapped and its growth record.
 */
public interface DisplayGrowthRecordDetailDelegate {

    void onDisplayDetail(View view,GrowthRecord gr);

}
