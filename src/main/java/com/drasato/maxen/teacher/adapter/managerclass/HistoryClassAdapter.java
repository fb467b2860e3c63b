/*
 * Shows past classes as a list of names. getItemLayoutId names widget_history_class as the row
 * layout. Each inner ViewHolder finds the historyClass text view once in attachView and sets it to
 * the item's name in bind.
 */
package com.drasato.maxen.teacher.adapter.managerclass;

import android.view.View;
import android.widget.TextView;

import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.bean.classmanager.personcard.HistoryClass;

import java.util.ArrayList;

public class HistoryClassAdapter extends BaseViewHolderAdapter<HistoryClass> {
    public HistoryClassAdapter(ArrayList<HistoryClass> list) {
        super(list);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.widget_history_class;
    }

    @Override
    protected BaseViewHolder<HistoryClass> createViewHolder() {
        return new ViewHolder();
    }

    /**
     * Inner class, so each holder keeps a reference to the adapter; bind needs attachView to have
     * run first, or className is null.
     */
    class ViewHolder implements BaseViewHolder<HistoryClass>{
        private TextView className;
        @Override
        public void attachView(View convertView) {
            className = (TextView) convertView.findViewById(R.id.historyClass);
        }

        @Override
        public void bind(HistoryClass data) {
            className.setText(data.getName());
        }
    }
}
