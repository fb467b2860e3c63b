/*
 * Lists GrowthRecord items with the widget_growth_record row layout and hands the list to the base
 * adapter. Each new GrowthRecordViewHolder gets the same delegate, so detail requests from any row
 * reach one handler.
 */
package com.drasato.maxen.teacher.adapter.managerclass;

import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.adapter.managerclass.delegate.DisplayGrowthRecordDetailDelegate;
import com.drasato.maxen.teacher.bean.classmanager.personcard.GrowthRecord;

import java.util.List;

public class GrowthRecordsAdapter extends BaseViewHolderAdapter<GrowthRecord> {
    /**
     * Passed unchanged, and possibly null, to every holder this adapter creates.
     */
    private DisplayGrowthRecordDetailDelegate delegate;

    public GrowthRecordsAdapter(List<GrowthRecord> list,
                                DisplayGrowthRecordDetailDelegate delegate) {
        super(list);
        this.delegate = delegate;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.widget_growth_record;
    }

    @Override
    protected BaseViewHolder<GrowthRecord> createViewHolder() {
        return new GrowthRecordViewHolder(delegate);
    }
}
