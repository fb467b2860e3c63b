/*
 * Shows a share's collect, comment and praise counts with two toggle icons, and routes taps on the
 * three areas to a ShareOperateDelegate. The setters push counts and praised/collected status into
 * the inflated views. One shared click listener reads that status and the bar's own tag to choose
 * which delegate call to make. The bar never changes its status on a tap, so the caller must call
 * the status setters after acting, or the next tap repeats the same request.
 */
package com.drasato.maxen.teacher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.widget.delegate.ShareOperateDelegate;
import com.drasato.maxen.teacher.widget.listener.OnOnceClickListener;

/** 处理分享 收藏、评论、点赞的操作 */
public class ShareOperateBar extends LinearLayout {

    private TextView collectAmount;
    private TextView commentAmount;
    private TextView praiseAmount;

    private ImageView collectIcon;
    private ImageView praiseIcon;

    private LinearLayout collect;
    private LinearLayout comment;
    private LinearLayout praise;

    /**
     * These hold the last values given to the status setters and start false. On the next tap they
     * decide between adding and removing.
     */
    private boolean isPraised,isCollected;

    private ShareOperateDelegate delegate;

    public ShareOperateBar(Context context){
        this(context,null);
    }

    public ShareOperateBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.widget_share_operate_bar, this, true);

        this.collect = (LinearLayout) findViewById(R.id.collect);
        this.collectIcon = (ImageView) findViewById(R.id.collectIcon);
        this.collectAmount = (TextView) findViewById(R.id.collectAmount);

        this.comment = (LinearLayout) findViewById(R.id.comment);
        this.commentAmount = (TextView) findViewById(R.id.commentAmount);

        this.praise = (LinearLayout) findViewById(R.id.praise);
        this.praiseIcon = (ImageView) findViewById(R.id.praiseIcon);
        this.praiseAmount = (TextView) findViewById(R.id.praiseAmount);

        // All three areas share one listener, which tells them apart by view id.
        this.collect.setOnClickListener(onceClickListener);
        this.comment.setOnClickListener(onceClickListener);
        this.praise.setOnClickListener(onceClickListener);

    }


    public void setPraiseStatus(boolean isPraised) {
        this.isPraised = isPraised;
        praiseIcon.setImageResource(isPraised ? R.drawable.ic_praised : R.drawable.ic_praise);
    }

    public void setPraiseAmount(int amount) {
        // Shown as plain decimal text, e.g. 12 becomes "12"; negative values are shown as given.
        praiseAmount.setText(amount + "");
    }

    public void setCollectStatus(boolean isCollected) {
        this.isCollected = isCollected;
        collectIcon.setImageResource(isCollected ? R.drawable.ic_collected : R.drawable.ic_collect);
    }

    public void setCollectAmount(int amount) {
        collectAmount.setText(amount + "");
    }

    public void setCommentAmount(int amount) {
        commentAmount.setText(amount + "");
    }

    public void setShareOperateDelegate(ShareOperateDelegate delegate){
        this.delegate = delegate;
    }


    private OnOnceClickListener onceClickListener = new OnOnceClickListener(){
        @Override
        public void onOnceClick(View v) {
            // With no delegate set, taps are ignored.
            if(delegate != null){
                // The share id comes from this bar's tag, so callers set a String tag per share. A
                // null tag passes null on, and a tag of any other type throws ClassCastException.
                String shareId = (String) ShareOperateBar.this.getTag();
                switch (v.getId()){
                    case R.id.praise:
                        // If the share is already praised, the tap asks to withdraw the praise;
                        // otherwise it asks to add one.
                        if(isPraised){
                            delegate.onRemoveSharePraise(shareId);
                        }else{
                            delegate.onPraiseShare(shareId);
                        }
                        break;
                    case R.id.comment:
                        delegate.onCommentShare(shareId);
                        break;
                    case R.id.collect:
                        // The same add-or-remove choice as praise, driven by the last value given
                        // to setCollectStatus.
                        if(isCollected){
                            delegate.onRemoveShareCollection(shareId);
                        }else{
                            delegate.onCollectShare(shareId);
                        }
                        break;
                }
            }
        }
    };

}
