/*
 * Base receiver that reacts to one action only: onReceive matches the action string exactly and
 * hands the two string extras to the subclass's updateAlbumInfo, while intents with any other
 * action are ignored.
 */
package com.drasato.maxen.teacher.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 班级相册信息变更广播
 */
public abstract class UploadAlbumInfoBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Sent by EditClassAlbumInfoPresenter with the album's new title and description.
        if ("com.xmd.maxen.teacher.ACTION_ALBUM_TITLE_UPDATED".equals(intent.getAction())) {
            // A missing extra arrives as null, so implementations must accept a null title or
            // desc.
            updateAlbumInfo(intent.getStringExtra("albumTitle"), intent.getStringExtra("albumDesInfo"));
        }
    }

    /**
     * 更新相册标题及描述
     */
    protected abstract void updateAlbumInfo(String title, String desc);
}
