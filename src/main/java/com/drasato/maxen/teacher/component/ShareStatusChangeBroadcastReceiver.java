/*
 * Base receiver that turns share-change broadcasts into callbacks. onReceive reads the action and
 * a shareId extra, then calls the matching abstract method. Subclasses decide what each callback
 * does, and every callback except onUpdateClassShareList receives the shareId.
 */
package com.drasato.maxen.teacher.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drasato.maxen.teacher.utils.DataUtils;

/**
 * 收藏，点赞，评论及分享变更广播
 */
public abstract class ShareStatusChangeBroadcastReceiver extends BroadcastReceiver {

    /**
     * Runs for each broadcast delivered to a subclass instance; which actions arrive depends on
     * how that instance is registered.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The extra may be absent, and getStringExtra then yields null.
        String shareId = intent.getStringExtra("shareId");
        // Without a shareId every action is dropped except the upload one, which needs none.
        // Example: a delete broadcast lacking a shareId calls nothing.
        if (!DataUtils.isEmpty(shareId) || "com.xmd.maxen.teacher.ACTION_UPLOAD_CLASSSHARE".equals(action)) {
            // The first match wins, and an action matching none of the seven strings falls through
            // silently, even when it has a shareId.
            if ("com.xmd.maxen.teacher.ACTION_INCREASE_COLLECT_AMOUNT".equals(action)) {
                //收藏+1
                onIncreaseCollectAmount(shareId);
            } else if ("com.xmd.maxen.teacher.ACTION_DECREASE_COLLECT_AMOUNT".equals(action)) {
                //收藏-1
                onDecreaseCollectAmount(shareId);
            } else if ("com.xmd.maxen.teacher.ACTION_INCREASE_PRAISE_AMOUNT".equals(action)) {
                //抛赞+1
                onIncreasePraiseAmount(shareId);
            } else if ("com.xmd.maxen.teacher.ACTION_DECREASE_PRAISE_AMOUNT".equals(action)) {
                //取消点赞-1
                onDecreasePraiseAmount(shareId);
            } else if ("com.xmd.maxen.teacher.ACTION_INCREASE_COMMENT_AMOUNT".equals(action)) {
                //评论+1
                onIncreaseCommentAmount(shareId);
            } else if ("com.xmd.maxen.teacher.ACTION_UPLOAD_CLASSSHARE".equals(action)) {
                //通知本地分享刷新
                onUpdateClassShareList();
            } else if ("com.xmd.maxen.teacher.ACTION_DELETE_CLASSSHARE".equals(action)) {
                //通知删除分享
                onDeleteClassShare(shareId);
            }
        }
    }

    /**
     * 收藏+1
     */
    protected abstract void onIncreaseCollectAmount(String shareId);

    /**
     * 收藏-1
     */
    protected abstract void onDecreaseCollectAmount(String shareId);

    /**
     * 抛赞+1
     */
    protected abstract void onIncreasePraiseAmount(String shareId);

    /**
     * 取消点赞-1
     */
    protected abstract void onDecreasePraiseAmount(String shareId);

    /**
     * 评论+1
     */
    protected abstract void onIncreaseCommentAmount(String shareId);

    /**
     * 通知本地分享刷新
     */
    protected abstract void onUpdateClassShareList();

    /**
     * 通知删除分享
     */
    protected abstract void onDeleteClassShare(String shareId);
}
