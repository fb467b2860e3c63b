/*
 * A tappable voice row that plays an audio source and animates its icon while it plays. bindAudio
 * sets the source, the delegate and the shown duration and returns the row to idle; each click
 * then toggles between startPlayer and stopPlayer, with isPlaying holding the current state. One
 * MediaPlayer is reused across plays, prepared asynchronously for http or ftp sources and
 * synchronously otherwise, and released when the view leaves the window.
 */
package com.drasato.maxen.teacher.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.utils.DataUtils;
import com.drasato.maxen.teacher.widget.delegate.AudioPlayDelegate;
import com.drasato.maxen.teacher.widget.listener.OnOnceClickListener;

public class AudioPlayer extends RelativeLayout {
    private String audioSrc;
    private AudioPlayDelegate delegate;
    private MediaPlayer player;
    private boolean isPlaying = false;
    private AnimationDrawable animator;
    private ImageView audioStatus;
    private TextView audioTime;

    /**
     * The delegate hears of the source before playback begins.
     */
    private OnOnceClickListener onceClickListener = new OnOnceClickListener() {
        @Override
        public void onOnceClick(View v) {
            if (isPlaying) {
                stopPlayer();
                isPlaying = false;
            } else {
                if (delegate != null) {
                    delegate.onPlayAudio(audioSrc);
                }
                startPlayer();
                isPlaying = true;
            }
        }
    };

    public AudioPlayer(Context context) {
        this(context, null);
    }

    public AudioPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.widget_audio_player, this, true);
        audioStatus = (ImageView) findViewById(R.id.audioPlayStatus);
        audioTime = (TextView) findViewById(R.id.audioTime);
        // The animation is stopped and its level set to 0 so the icon shows idle until a play
        // starts.
        animator = (AnimationDrawable) audioStatus.getDrawable();
        animator.stop();
        animator.setLevel(0);
        setOnClickListener(onceClickListener);
    }

    private void startPlayer() {
        if (DataUtils.isNotEmpty(audioSrc)) {
            if (player == null) {
                player = new MediaPlayer();
            }
            // reset clears the previous source so setDataSource can be called again on the reused
            // player.
            player.reset();
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    stopPlayer();
                }
            });

            // Sources starting with http or ftp are treated as network streams; anything else is
            // used as a local file path.
            if (audioSrc.startsWith("http") || audioSrc.startsWith("ftp")) {
                initNetAudioPlayer();
                playNetAudioFile();
            } else {
                initLocalAudioPlayer();
                playLocalAudioFile();
            }

            if (animator == null) {
                animator = (AnimationDrawable) audioStatus.getDrawable();
            }
            if (animator instanceof AnimationDrawable) {
                if (!animator.isRunning()) {
                    animator.start();
                }
            }
            isPlaying = true;
        }
    }

    private void initNetAudioPlayer() {
        try {
            Uri uri = Uri.parse(audioSrc);
            player.setDataSource(getContext(), uri);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer p) {
                    // Preparation finishes later, so the isPlaying check keeps the stream silent
                    // if a stop came first.
                    if (isPlaying) {
                        p.start();// 音频准备完毕，直接播放
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void playNetAudioFile() {
        try {
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initLocalAudioPlayer() {
        try {
            player.setDataSource(audioSrc);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void playLocalAudioFile() {
        try {
            // prepare blocks the calling thread until the local file is ready, and playback then
            // starts at once.
            player.prepare();// 缓冲
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When animator is null nothing happens, not even clearing isPlaying. selectDrawable(0) puts
     * the icon back on its first frame. The player is stopped only while it is actually playing,
     * which also covers the call from the completion listener.
     */
    public void stopPlayer() {
        if (animator != null) {
            if (animator.isRunning()) {
                animator.stop();
                animator.selectDrawable(0);
            }

            if (player != null && player.isPlaying()) {
                player.stop();
            }
            isPlaying = false;
        }
    }

    public void bindAudio(String audioSrc, AudioPlayDelegate delegate, int audioDuration) {
        this.audioSrc = audioSrc;
        this.delegate = delegate;
        // The duration is shown followed by a double quote mark, so 12 shows as 12".
        audioTime.setText(audioDuration + "\"");
        // Rebinding stops any sound and animation so the row starts idle with the new source.
        stopPlayer();
    }

    /**
     * The view is going away, so its player is freed; a later play makes a new one.
     */
    @Override
    protected void onDetachedFromWindow() {
        stopPlayer();
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDetachedFromWindow();
    }
}
