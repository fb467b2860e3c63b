/*
 * List adapter for recent class messages, where each row shows the sender's avatar, name, time and
 * text. The two overrides give the base adapter its row layout and holder. The holder finds its
 * views once in attachView and fills them in bind. clearRefresh swaps in a whole new data set.
 */
package com.drasato.maxen.teacher.adapter;

import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.adapter.managerclass.BaseViewHolder;
import com.drasato.maxen.teacher.adapter.managerclass.BaseViewHolderAdapter;
import com.drasato.maxen.teacher.bean.RecentMessage;
import com.drasato.maxen.teacher.utils.DataUtils;
import com.drasato.maxen.teacher.utils.DisplayImageOptionUtils;
import com.drasato.maxen.teacher.widget.CircleImageView;

import java.util.List;

public class ClassRecentMessageAdapter extends BaseViewHolderAdapter<RecentMessage> {

    public ClassRecentMessageAdapter(List<RecentMessage> datas) {
        super(datas);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.widget_recent_message;
    }

    @Override
    protected BaseViewHolder<RecentMessage> createViewHolder() {
        return new ViewHolder();
    }

    /**
     * Replaces the contents rather than appending. With no list yet it adopts the given one by
     * reference; otherwise it empties the current list and copies the new items in, so null or
     * empty input leaves an empty list. Example: 5 rows followed by clearRefresh with 2 items
     * gives 2 rows.
     */
    public void clearRefresh(List<RecentMessage> recentMessages) {
        if (datas == null) {
            datas = recentMessages;
        } else {
            datas.clear();
            if (DataUtils.isNotEmpty(recentMessages))
                datas.addAll(recentMessages);
        }
        notifyDataSetChanged();
    }

    class ViewHolder implements BaseViewHolder<RecentMessage> {
        private CircleImageView head;
        private TextView name;
        private TextView date;
        private TextView content;

        @Override
        public void attachView(View convertView) {
            head = (CircleImageView) convertView.findViewById(R.id.recentMessageUserHead);
            name = (TextView) convertView.findViewById(R.id.recentMessageUserName);
            date = (TextView) convertView.findViewById(R.id.recentMessageDate);
            content = (TextView) convertView.findViewById(R.id.recentMessageContent);
        }

        @Override
        public void bind(RecentMessage data) {

            // The avatar loads from the sender's picture URL through the shared ImageLoader, using
            // the default network head options.
            ImageLoader.getInstance().displayImage(data.getSend_pic(), new ImageViewAware(head), DisplayImageOptionUtils.getDefault_netHeadOption());
            name.setText(data.getSend_name());
            date.setText(data.getCtime());
            content.setText(data.getContent());
        }
    }
}
