/*
 * Receives the videos read from the media store, delivered on the main thread.
 */
package video;

import java.util.ArrayList;

import video.bean.Video;

public interface OnNativeVideoLoadCallBack {
    public void onVideosLoaded(ArrayList<Video> videos);
}
