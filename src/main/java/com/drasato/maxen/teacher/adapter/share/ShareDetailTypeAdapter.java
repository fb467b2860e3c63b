/*
 * Lists the people attached to a share's detail, showing each person's head picture, name, date
 * and optional comment. BaseViewHolderAdapter builds the rows, and TypeViewHolder finds the views
 * and binds each entry. clearAndRefresh swaps in a whole list. remove drops the entry whose name
 * equals the name held by MaxenTeacher.getMaxenTeacher(). Each of these then calls
 * notifyDataSetChanged.
 */
package com.drasato.maxen.teacher.adapter.share;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.drasato.maxen.teacher.MaxenTeacher;
import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.adapter.managerclass.BaseViewHolder;
import com.drasato.maxen.teacher.adapter.managerclass.BaseViewHolderAdapter;
import com.drasato.maxen.teacher.bean.share.ShareDetailType;
import com.drasato.maxen.teacher.utils.DataUtils;
import com.drasato.maxen.teacher.utils.DisplayImageOptionUtils;
import com.drasato.maxen.teacher.widget.CircleImageView;

import java.util.List;

public class ShareDetailTypeAdapter extends BaseViewHolderAdapter<ShareDetailType> {

    public ShareDetailTypeAdapter(List<ShareDetailType> datas) {
        super(datas);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.widget_share_detail_type;
    }

    @Override
    protected BaseViewHolder<ShareDetailType> createViewHolder() {
        return new TypeViewHolder();
    }

    public void clearAndRefresh(List<ShareDetailType> datas) {
        // The given list object itself is used rather than a copy, so later changes the caller
        // makes to it show here too.
        this.datas = datas;
        notifyDataSetChanged();
    }

    class TypeViewHolder implements BaseViewHolder<ShareDetailType> {

        private CircleImageView head;
        private TextView name;
        private TextView date;
        private TextView content;

        @Override
        public void attachView(View convertView) {
            head = (CircleImageView) convertView.findViewById(R.id.shareDetailTypeUserHead);
            name = (TextView) convertView.findViewById(R.id.shareDetailTypeUserName);
            date = (TextView) convertView.findViewById(R.id.shareDetailTypeDate);
            content = (TextView) convertView.findViewById(R.id.shareDetailTypeTextContent);
        }

        @Override
        public void bind(ShareDetailType data) {
            // The head picture loads asynchronously with the network head display options.
            ImageLoader.getInstance().displayImage(data.getPic(), new ImageViewAware(head), DisplayImageOptionUtils.getDefault_netHeadOption());
            // A missing or empty comment hides the text view and centres the name vertically in
            // the row; a comment shows and takes the centring off again.
            if (DataUtils.isNotEmpty(data.getComment())) {
                content.setVisibility(View.VISIBLE);
                content.setText(data.getComment());
                // Both branches set the rule explicitly because rows are reused; otherwise a name
                // centred for an earlier comment-less entry would stay centred.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) name.getLayoutParams();
                // A value of 0 removes CENTER_VERTICAL from the name's rules.
                lp.addRule(RelativeLayout.CENTER_VERTICAL, 0);
                name.setLayoutParams(lp);
            } else {
                content.setVisibility(View.GONE);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) name.getLayoutParams();
                lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                name.setLayoutParams(lp);
            }
            name.setText(data.getName());
            date.setText(data.getCtime());
        }
    }

    public void remove() {
        // Only the first match is removed. Breaking right after the removal keeps the for-each
        // loop from reading the list once it has changed, which would throw
        // ConcurrentModificationException. The redraw happens even when nothing matched.
        for (ShareDetailType sdt : datas)
            if (sdt.getName().equals(MaxenTeacher.getMaxenTeacher().getName())) {
                datas.remove(sdt);
                break;
            }
        notifyDataSetChanged();
    }
}
