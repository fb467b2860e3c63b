/*
 * Shows the praise, collect and comment actions of a share detail. It keeps whether the current
 * user has praised or collected so that one tap can toggle each. The owner sets this state with
 * setPraiseStatus and setCollectStatus, and the shared click handler then asks the delegate either
 * to add or to remove the action. Counts are written into the same TextViews that the status
 * setters use for their labels, so the later of the two calls decides what is shown.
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
import com.drasato.maxen.teacher.widget.delegate.ShareDetailOperateDelegate;
import com.drasato.maxen.teacher.widget.listener.OnOnceClickListener;

/**
 * 动态详情中的操作栏
 */
public class ShareDetailOperateBar extends LinearLayout {
    private ImageView praiseIcon;
    private ImageView collectIcon;
    private TextView praiseAmount;
    private TextView collectAmount;
    private TextView commentAmount;

    private LinearLayout praise;
    private LinearLayout collect;
    private LinearLayout comment;

    private ShareDetailOperateDelegate delegate;

    /**
     * Only the setters change these flags; a click asks the delegate to act but leaves the flags
     * alone, so the owner must call the status setter again once the action succeeds.
     */
    private boolean isPraised;
    private boolean isCollected;

    public ShareDetailOperateBar(Context context) {
        this(context, null);
    }

    public ShareDetailOperateBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.widget_share_detail_operate_bar, this, true);

        collect = (LinearLayout) findViewById(R.id.collect);
        collectIcon = (ImageView) findViewById(R.id.collectIcon);
        collectAmount = (TextView) findViewById(R.id.collectAmount);

        comment = (LinearLayout) findViewById(R.id.comment);
        commentAmount = (TextView) findViewById(R.id.commentAmount);

        praise = (LinearLayout) findViewById(R.id.praise);
        praiseIcon = (ImageView) findViewById(R.id.praiseIcon);
        praiseAmount = (TextView) findViewById(R.id.praiseAmount);

        collect.setOnClickListener(onceClickListener);
        comment.setOnClickListener(onceClickListener);
        praise.setOnClickListener(onceClickListener);
    }

    /**
     * Shared by all three action areas and told apart by view id; with no delegate set, taps do
     * nothing.
     */
    private OnOnceClickListener onceClickListener = new OnOnceClickListener() {
        @Override
        public void onOnceClick(View v) {
            if(delegate != null) {
                switch (v.getId()) {
                    case R.id.collect:
                        // Picks removal or addition from the current flag, so a collected share
                        // sends onRemoveShareCollection.
                        if(isCollected) {
                           delegate.onRemoveShareCollection();
                        } else {
                            delegate.onCollectShare();
                        }
                        break;
                    case R.id.praise:
                        if(isPraised) {
                            delegate.onRemoveSharePraise();
                        } else {
                            delegate.onPraiseShare();
                        }
                        break;
                    case R.id.comment:
                        // Comment has no on or off state and always makes the same request.
                        delegate.onCommentShare();
                        break;
                }
            }
        }
    };

    /**
     * 设置点赞状态
     * @param isPraised true, 已点赞；false，未点赞
     */
    public void setPraiseStatus(boolean isPraised) {
        // Stores the flag for the next tap and updates the icon to match.
        this.isPraised = isPraised;
        praiseIcon.setImageResource(isPraised ? R.drawable.ic_praised : R.drawable.ic_praise);
        // Shows the action label in the count view, so a later setPraiseAmount call replaces this
        // label with a number, and this call replaces a number set earlier.
        praiseAmount.setText(isPraised ? "取消" : "点赞");
    }

    /**
     * 设置点赞数目
     * @param amount
     */
    public void setPraiseAmount(int amount) {
        // Writes into the same TextView as the praise label in setPraiseStatus.
        this.praiseAmount.setText(String.valueOf(amount));
    }

    /**
     * 设置收藏状态
     * @param isCollected true, 已收藏；false, 未收藏
     */
    public void setCollectStatus(boolean isCollected) {
        this.isCollected = isCollected;
        collectIcon.setImageResource(isCollected ? R.drawable.ic_collected : R.drawable.ic_collect);
        collectAmount.setText(isCollected ? "取消" : "收藏");
    }

    /**
     * 设置收藏数目
     * @param amount
     */
    public void setCollectAmount(int amount) {
        // Writes into the same TextView as the collect label in setCollectStatus.
        this.collectAmount.setText(String.valueOf(amount));
    }

    /**
     * 设置评论数目
     * @param amount
     */
    public void setCommentAmount(int amount) {
        this.commentAmount.setText(String.valueOf(amount));
    }

    /**
     * The delegate is read on every click, so it can be set or changed after layout.
     */
    public void setShareDetailOperateDelegate(ShareDetailOperateDelegate delegate) {
        this.delegate = delegate;
    }
}
