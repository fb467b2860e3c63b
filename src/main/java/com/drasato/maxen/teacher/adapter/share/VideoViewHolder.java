/*
 * Holds a video share row: the TextViewHolder base sets up and binds the shared parts, and this
 * class adds a VideoPlayer. attachView finds the player in the row and hides its info area, and
 * bind then hands it the post's video, cover image and play delegate.
 */
package com.drasato.maxen.teacher.adapter.share;

import android.view.View;

import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.bean.share.ShareContent;
import com.drasato.maxen.teacher.widget.VideoPlayer;
import com.drasato.maxen.teacher.widget.delegate.ShareOperateDelegate;
import com.drasato.maxen.teacher.widget.delegate.VideoPlayDelegate;

public class VideoViewHolder extends TextViewHolder {

    private VideoPlayer player;
    private VideoPlayDelegate videoPlayDelegate;

    public VideoViewHolder(VideoPlayDelegate videoPlayDelegate, ShareOperateDelegate shareOperateDelegate) {
        super(shareOperateDelegate);
        this.videoPlayDelegate = videoPlayDelegate;
    }

    @Override
    public void attachView(View convertView) {
        super.attachView(convertView);
        // The player is set only here, so attachView must run before bind.
        player = (VideoPlayer) convertView.findViewById(R.id.shareVideoContent);
        player.hideVideoInfoArea();
    }

    @Override
    public void bind(ShareContent shareContent) {
        super.bind(shareContent);
        player.bind(shareContent.getVideo(), shareContent.getVideo_image(), videoPlayDelegate);
    }
}
