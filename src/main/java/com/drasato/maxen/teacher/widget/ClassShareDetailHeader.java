/*
 * Builds the header of a class share detail page, showing the shared item and three tabs with
 * collect, comment and praise counts. bindDetail picks a layout and view holder by content type,
 * adds the view to the content area and fills in the counts. refreshDetail can later update the
 * counts alone. A tab click restyles the tabs and reports the chosen tab to the delegate given
 * through setChangeShareContentDetailTypeDelegate.
 */
package com.drasato.maxen.teacher.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.adapter.share.AudioViewHolder;
import com.drasato.maxen.teacher.adapter.share.IViewHolder;
import com.drasato.maxen.teacher.adapter.share.ImgsViewHolder;
import com.drasato.maxen.teacher.adapter.share.TextViewHolder;
import com.drasato.maxen.teacher.adapter.share.VideoViewHolder;
import com.drasato.maxen.teacher.adapter.share.delegate.OnBrowserImgsDelegate;
import com.drasato.maxen.teacher.bean.share.ShareContent;
import com.drasato.maxen.teacher.widget.delegate.AudioPlayDelegate;
import com.drasato.maxen.teacher.widget.delegate.ChangeShareContentDetailTypeDelegate;
import com.drasato.maxen.teacher.widget.delegate.ShareOperateDelegate;
import com.drasato.maxen.teacher.widget.delegate.VideoPlayDelegate;
import com.drasato.maxen.teacher.widget.listener.OnOnceClickListener;

public class ClassShareDetailHeader extends LinearLayout {
    private LinearLayout shareContentDisplayer;
    private LinearLayout collect;
    private TextView collectTag;
    private TextView collectAmount;
    private LinearLayout comment;
    private TextView commentTag;
    private TextView commentAmount;
    private LinearLayout praise;
    private TextView praiseTag;
    private TextView praiseAmount;
    private IViewHolder viewHolder;
    /**
     * Receives tab changes; this is separate from the ShareOperateDelegate passed to bindDetail,
     * whose parameter has the same name and goes only to the view holder.
     */
    private ChangeShareContentDetailTypeDelegate delegate;
    private View detailView;
    /**
     * Every tab is reset to the unselected style before the clicked one is highlighted, so at most
     * one tab looks selected; the styles change even when no delegate is set.
     */
    private OnOnceClickListener onClickListener = new OnOnceClickListener() {
        @Override
        public void onOnceClick(final View view) {
            refreshDefaultStyle();
            refreshSelectedStyle(view.getId());
            if (delegate != null) {
                switch (view.getId()) {
                    case R.id.collect:
                        delegate.onCollectType();
                        break;
                    case R.id.comment:
                        delegate.onCommentType();
                        break;
                    case R.id.praise:
                        delegate.onPraiseType();
                        break;
                }
            }
        }
    };

    public ClassShareDetailHeader(Context context) {
        this(context, null);
    }

    public ClassShareDetailHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_classshare_detail_header, this, true);
        shareContentDisplayer = (LinearLayout) findViewById(R.id.shareContentDisplayer);
        collect = (LinearLayout) findViewById(R.id.collect);
        collectTag = (TextView) findViewById(R.id.collectTag);
        collectAmount = (TextView) findViewById(R.id.collectAmount);
        comment = (LinearLayout) findViewById(R.id.comment);
        commentTag = (TextView) findViewById(R.id.commentTag);
        commentAmount = (TextView) findViewById(R.id.commentAmount);
        praise = (LinearLayout) findViewById(R.id.praise);
        praiseTag = (TextView) findViewById(R.id.praiseTag);
        praiseAmount = (TextView) findViewById(R.id.praiseAmount);
        // One listener serves all three tabs and tells them apart by view id.
        collect.setOnClickListener(onClickListener);
        comment.setOnClickListener(onClickListener);
        praise.setOnClickListener(onClickListener);
    }

    /**
     * Both the label and the count of each tab get the unselected appearance.
     */
    private void refreshDefaultStyle() {
        this.commentTag.setTextAppearance(getContext(), R.style.ClassShareDetailOptsUnSelected);
        this.collectTag.setTextAppearance(getContext(), R.style.ClassShareDetailOptsUnSelected);
        this.praiseTag.setTextAppearance(getContext(), R.style.ClassShareDetailOptsUnSelected);
        this.commentAmount.setTextAppearance(getContext(), R.style.ClassShareDetailOptsUnSelected);
        this.collectAmount.setTextAppearance(getContext(), R.style.ClassShareDetailOptsUnSelected);
        this.praiseAmount.setTextAppearance(getContext(), R.style.ClassShareDetailOptsUnSelected);
    }

    /**
     * Ids other than the three tab ids leave every tab unselected.
     */
    private void refreshSelectedStyle(int id) {
        switch (id) {
            case R.id.collect:
                this.collectTag.setTextAppearance(getContext(), R.style.ClassShareDetailOptsSelected);
                this.collectAmount.setTextAppearance(getContext(), R.style.ClassShareDetailOptsSelected);
                break;
            case R.id.comment:
                this.commentTag.setTextAppearance(getContext(), R.style.ClassShareDetailOptsSelected);
                this.commentAmount.setTextAppearance(getContext(), R.style.ClassShareDetailOptsSelected);
                break;
            case R.id.praise:
                this.praiseTag.setTextAppearance(getContext(), R.style.ClassShareDetailOptsSelected);
                this.praiseAmount.setTextAppearance(getContext(), R.style.ClassShareDetailOptsSelected);
                break;
            default:
                break;
        }
    }

    /**
     * Clicks read this field when they happen, so it can be set before or after bindDetail and
     * applies from the next click.
     */
    public void setChangeShareContentDetailTypeDelegate(ChangeShareContentDetailTypeDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Each call inflates one more view and appends it to shareContentDisplayer without removing
     * earlier ones, so a header shows one item only when this is called once. The view is inflated
     * with no parent, so the root's layout parameters from the XML are not applied, and addView
     * gives it default ones.
     */
    @SuppressLint("InflateParams")
    public void bindDetail(ShareContent content, ShareOperateDelegate delegate, OnBrowserImgsDelegate onBrowserImgsDelegate, AudioPlayDelegate onPlayAudioDelegate, VideoPlayDelegate onPlayVideoDelegate) {
        // Type 0 is text, 1 is images, 2 is audio and 3 is video. Any other value is shown as
        // text.
        switch (content.getType()) {
            case 0:
            default:
                detailView = LayoutInflater.from(getContext()).inflate(R.layout.widget_classshare_text, null);
                viewHolder = new TextViewHolder(delegate);
                break;

            case 1:
                detailView = LayoutInflater.from(getContext()).inflate(R.layout.widget_classshare_text_imgs, null);
                viewHolder = new ImgsViewHolder(delegate, onBrowserImgsDelegate);
                break;

            case 2:
                detailView = LayoutInflater.from(getContext()).inflate(R.layout.widget_classshare_text_audio, null);
                // The audio and video holders take the playback delegate first, while the text and
                // image holders take the share delegate first.
                viewHolder = new AudioViewHolder(onPlayAudioDelegate, delegate);
                break;

            case 3:
                detailView = LayoutInflater.from(getContext()).inflate(R.layout.widget_classshare_text_video, null);
                viewHolder = new VideoViewHolder(onPlayVideoDelegate, delegate);
                break;
        }
        viewHolder.attachView(detailView);
        viewHolder.hideOperateBar();
        shareContentDisplayer.addView(detailView);
        viewHolder.bind(content);
        refreshDetail(content);
    }

    /**
     * Counts become text by string concatenation, so 0 shows as 0; this can be called after
     * bindDetail to update only the numbers without rebuilding the content view.
     */
    public void refreshDetail(ShareContent content) {
        this.collectAmount.setText(content.getCollect() + "");
        this.praiseAmount.setText(content.getPraise() + "");
        this.commentAmount.setText(content.getComment() + "");
    }
}
