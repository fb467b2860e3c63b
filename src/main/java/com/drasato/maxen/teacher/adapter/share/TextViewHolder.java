/*
 * Base holder for a share row: it finds the header, text, operate bar and delete button, then
 * fills them from a share. The image and audio holders extend it and call its attachView and bind
 * before their own work. The operate bar gets the share id as its tag, plus the collect and praise
 * flags, the counts and the delegate. The delete button reports the tagged id to the delegate.
 */
package com.drasato.maxen.teacher.adapter.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.bean.share.ShareContent;
import com.drasato.maxen.teacher.utils.DisplayImageOptionUtils;
import com.drasato.maxen.teacher.widget.CircleImageView;
import com.drasato.maxen.teacher.widget.ShareOperateBar;
import com.drasato.maxen.teacher.widget.delegate.ShareOperateDelegate;
import com.drasato.maxen.teacher.widget.listener.OnOnceClickListener;

public class TextViewHolder extends ViewHolder implements IViewHolder {

    /**
     * Handed to the operate bar on every bind and called by the delete button; subclasses reach it
     * directly.
     */
    protected ShareOperateDelegate shareOperateDelegate;

    public TextViewHolder(ShareOperateDelegate shareOperateDelegate) {
        this.shareOperateDelegate = shareOperateDelegate;
    }

    @Override
    public void attachView(View convertView) {
        head = (CircleImageView) convertView.findViewById(R.id.shareUserHead);
        name = (TextView) convertView.findViewById(R.id.shareUserName);
        date = (TextView) convertView.findViewById(R.id.shareDate);
        textContent = (TextView) convertView.findViewById(R.id.shareTextContent);
        bar = (ShareOperateBar) convertView.findViewById(R.id.operateBar);
        del = (ImageView) convertView.findViewById(R.id.delShare);
    }

    @Override
    public void bind(ShareContent content) {
        name.setText(content.getName());
        date.setText(content.getCtime());
        textContent.setText(content.getContent());
        ImageLoader.getInstance().displayImage(content.getHeadpic(), new ImageViewAware(head), DisplayImageOptionUtils.getDefault_netHeadOption());

        bar.setTag(content.getId());
        // Flags arrive as integers, and only 1 counts as collected or praised; 0 or any other
        // value shows the unset state.
        bar.setCollectStatus(content.getIscollect() == 1);
        bar.setCollectAmount(content.getCollect());
        bar.setCommentAmount(content.getComment());
        bar.setPraiseStatus(content.getIspraise() == 1);
        bar.setPraiseAmount(content.getPraise());
        bar.setShareOperateDelegate(shareOperateDelegate);

        del.setTag(content.getId());
        // The listener reads the id from the tag at click time, so a reused row deletes the share
        // it currently shows.
        del.setOnClickListener(new OnOnceClickListener() {
            @Override
            public void onOnceClick(View v) {
                shareOperateDelegate.onDelShare(del.getTag().toString());
            }
        });
    }

    @Override
    public void hideOperateBar() {
        bar.setVisibility(View.GONE);
    }
}
