package video;

import android.graphics.Bitmap;

import video.bean.Video;

/**
 * May be called on a worker or the calling thread, and video may be null.
 */
public interface OnVideoThumbnailLoadedCallBack {
    public void onLoaded(Video video, Bitmap bmp);
}
