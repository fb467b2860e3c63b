/*
 * List adapter that shows each message's content in a single text view and grows by having pages
 * of messages appended.
 */
package com.drasato.maxen.teacher.adapter;

import android.view.View;
import android.widget.TextView;

import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.adapter.managerclass.BaseViewHolder;
import com.drasato.maxen.teacher.adapter.managerclass.BaseViewHolderAdapter;
import com.drasato.maxen.teacher.bean.Message;

import java.util.List;

public class MsgsAdapter extends BaseViewHolderAdapter<Message>{

    public MsgsAdapter(List<Message> datas) {
        super(datas);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.widget_msg;
    }

    @Override
    protected BaseViewHolder<Message> createViewHolder() {
        return new ViewHolder();
    }

    /**
     * Adds to the end instead of replacing. With no list yet it adopts the given one; otherwise
     * non-null input is appended with no duplicate check, so 3 rows plus 2 gives 5. It notifies
     * even when nothing changed.
     */
    public void appendRefresh(List<Message> messages) {
        if (datas == null) {
            datas = messages;
        } else {
            if (messages != null)
                datas.addAll(messages);
        }
        notifyDataSetChanged();
    }

    class ViewHolder implements BaseViewHolder<Message>{
        private TextView textView;

        @Override
        public void attachView(View convertView) {
            textView = (TextView) convertView.findViewById(R.id.msg);
        }

        @Override
        public void bind(Message data) {
            textView.setText(data.getContent());
        }
    }
}
