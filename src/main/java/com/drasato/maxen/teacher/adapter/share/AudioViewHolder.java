/*
 * Extends the text share row with an audio player. attachView finds the header views through the
 * parent class, then the player. bind fills the text part first, then hands the player the voice,
 * its length in seconds and the play callback. stopAudioPlayer lets the owner stop playback on
 * this row.
 */
package com.drasato.maxen.teacher.adapter.share;

import android.view.View;

import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.bean.share.ShareContent;
import com.drasato.maxen.teacher.widget.AudioPlayer;
import com.drasato.maxen.teacher.widget.delegate.AudioPlayDelegate;
import com.drasato.maxen.teacher.widget.delegate.ShareOperateDelegate;

public class AudioViewHolder extends TextViewHolder {

    private AudioPlayer player;
    private AudioPlayDelegate audioPlayDelegate;

    public AudioViewHolder(AudioPlayDelegate audioPlayDelegate, ShareOperateDelegate shareOperateDelegate) {
        super(shareOperateDelegate);
        this.audioPlayDelegate = audioPlayDelegate;
    }

    @Override
    public void attachView(View convertView) {
        super.attachView(convertView);
        player = (AudioPlayer) convertView.findViewById(R.id.shareAudioContent);
    }

    @Override
    public void bind(ShareContent content) {
        super.bind(content);

        // The player's tag records the voice of the share this reused row now shows.
        player.setTag(content.getVoice());
        player.bindAudio(content.getVoice(), audioPlayDelegate, content.getSeconds());

    }

    public void stopAudioPlayer() {
        // attachView must have run first, or player is still null.
        player.stopPlayer();
    }
}
