package video;

import android.graphics.Bitmap;

import video.bean.Video;

/**
 * May be called on a worker or the calling thread, and v may be null.
 */
public interface OnVideoThumbnailLoadedCallBack {
    public void onLoaded(Video v, Bitmap bmp);
}
