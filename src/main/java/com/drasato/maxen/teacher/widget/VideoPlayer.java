/*
 * Shows a course video's cover picture with a play button, and hands the stored video address to a
 * VideoPlayDelegate when the button is tapped. Both bind overloads store the delegate and the
 * address together. One loads the cover from an address through Universal Image Loader; the other
 * sets a ready Bitmap.
 */
package com.drasato.maxen.teacher.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.utils.DisplayImageOptionUtils;
import com.drasato.maxen.teacher.widget.delegate.VideoPlayDelegate;
import com.drasato.maxen.teacher.widget.listener.OnOnceClickListener;

/** 课程视频播放器 */
public class VideoPlayer extends RelativeLayout {

    private ScaleImageView pic;
    private ImageView player;

    private RelativeLayout videoInfoArea;

    /**
     * Set only by bind; it is the value the play button passes on.
     */
    private String videoSrc;

    private VideoPlayDelegate delegate;

    public VideoPlayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.widget_video, this, true);

        this.pic = (ScaleImageView) findViewById(R.id.classVideoPic);
        this.player = (ImageView) findViewById(R.id.classVideoPlayerBtn);
        this.videoInfoArea = (RelativeLayout) findViewById(R.id.videoInfoArea);

        this.player.setOnClickListener(new OnOnceClickListener() {
            @Override
            public void onOnceClick(View v) {
                // Before any bind the delegate is null, so taps do nothing.
                if(delegate != null){
                    delegate.onPlayVideo(videoSrc);
                }
            }
        });

    }

    /**
     *
     * @param videoSrc 视频的路径
     * @param videoPic 视频的图片
     * @param callback 回调函数
     */
    public void bind(String videoSrc, String videoPic, VideoPlayDelegate callback) {
        // Each bind replaces the previous delegate and address, so a reused player sends only the
        // latest ones.
        this.delegate = callback;
        this.videoSrc = videoSrc;

        // The cover uses the shared default video image options and may appear after bind returns.
        ImageLoader.getInstance().displayImage(videoPic,
                new ImageViewAware(pic), DisplayImageOptionUtils.getDefault_netVideoImgOption());
    }

    public void bind(Bitmap bmp, String videoSrc, VideoPlayDelegate callback) {
        this.delegate = callback;
        this.videoSrc = videoSrc;

        // No loader is involved here; the given bitmap is set on the cover view directly.
        pic.setImageBitmap(bmp);

    }

	/*
     * 如果在xml中使用则需要至少实现两个构造方法
	 */
    public VideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayer(Context context) {
        this(context, null);
    }
    
    public void hideVideoInfoArea(){
    	// Nothing in this class shows the info area again once it is hidden.
    	videoInfoArea.setVisibility(GONE);
    }

}
