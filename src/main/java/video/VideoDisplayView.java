/*
 * A grid cell that inflates widget_video_display and shows a video thumbnail with a play button.
 * bindVideo tags the view with the video path, so VideosActivity can find the cell with
 * findViewWithTag when a thumbnail arrives. It also asks the callback through onInit to load a
 * thumbnail when the video has no image. Clicks pass the bound position back: the thumbnail calls
 * onSelected and the play button calls onPlay.
 */
package video;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drasato.maxen.teacher.R;

import video.bean.Video;

/**
 * 视频展示布局view
 */
public class VideoDisplayView extends RelativeLayout {
    private SquareCenterImageView videoThumbnail;
    private ImageView playBtn;
    private int position;
    private OnRequestVideoActionCallBack callBack;

    public VideoDisplayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Attaching to this view is what lets the findViewById calls below find the inflated
        // children.
        LayoutInflater.from(context).inflate(R.layout.widget_video_display, this, true);

        playBtn = (ImageView) this.findViewById(R.id.videoPlayer);
        videoThumbnail = (SquareCenterImageView) this.findViewById(R.id.videoThumnail);

        playBtn.setOnClickListener(clickListener);
        videoThumbnail.setOnClickListener(clickListener);
    }

    public VideoDisplayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoDisplayView(Context context) {
        this(context, null);
    }

    public void bindVideo(Video video, int position, OnRequestVideoActionCallBack callBack) {
        // Reused cells are retagged here, so a lookup by an old path no longer finds them.
        this.setTag(video.getPath());
        this.position = position;
        this.callBack = callBack;
        // A recycled bitmap is skipped, and the cell keeps whatever image it showed before.
        if (video.getImage() != null) {
            Bitmap bmp = video.getImage().getBitmap();
            if (bmp != null && !bmp.isRecycled()) {
                videoThumbnail.setImageBitmap(video.getImage().getBitmap());
            }
        } else {
            callBack.onInit(position);
        }
    }

    /**
     * Null or recycled bitmaps are ignored, so a late or failed load leaves the current image.
     */
    public void onUpdate(Bitmap bmp) {
        if (bmp != null && !bmp.isRecycled()) {
            videoThumbnail.setImageBitmap(bmp);
        }
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor assigns it.
     */
    private OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Clicks do nothing until bindVideo has supplied a callback.
            if (callBack != null) {
                switch (v.getId()) {
                    case R.id.videoThumnail:
                        callBack.onSelected(position);
                        break;
                    case R.id.videoPlayer:
                        callBack.onPlay(position);
                        break;
                }
            }
        }
    };

    /**
     * Every method receives the adapter position that was passed to bindVideo.
     */
    public interface OnRequestVideoActionCallBack {
        public void onPlay(int position);

        public void onInit(int position);

        public void onSelected(int position);
    }
}
