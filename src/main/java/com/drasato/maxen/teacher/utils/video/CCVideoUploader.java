/*
 * Starts a CC video upload for a local file through one shared instance, and lets callers pause,
 * resume or cancel it. upload builds the VideoInfo, makes a new Uploader, attaches the listener
 * and starts it. pause, cancel and resume act on that last Uploader and do nothing before the
 * first upload.
 */
package com.drasato.maxen.teacher.utils.video;

import com.bokecc.sdk.mobile.upload.UploadListener;
import com.bokecc.sdk.mobile.upload.Uploader;
import com.bokecc.sdk.mobile.upload.VideoInfo;
import com.drasato.maxen.teacher.utils.DataUtils;

public class CCVideoUploader {
    /**
     * Created lazily by getUploader; the second null check inside the lock stops two threads that
     * passed the first check from each building an instance.
     */
    private static CCVideoUploader UPLOADER;
    private static Object syncObj = new Object();
    /**
     * Holds only the most recent upload; each upload call replaces it, so the controls no longer
     * reach earlier uploads.
     */
    private Uploader uploader;

    private CCVideoUploader() {

    }

    public static CCVideoUploader getUploader() {
        if (UPLOADER == null) {
            synchronized (syncObj) {
                if (UPLOADER == null) {
                    UPLOADER = new CCVideoUploader();
                }
            }
        }
        return UPLOADER;
    }

    public void upload(String videoPath, String content, UploadListener listener) {
        // When the path is judged empty, no Uploader is made and the listener is never attached.
        if (DataUtils.isEmpty(videoPath)) {
            return;
        }
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.setTitle(getVideoTitle(videoPath));
        videoInfo.setTags(videoPath);
        videoInfo.setDescription(content);
        videoInfo.setFilePath(videoPath);
        videoInfo.setUserId("YOUR_CC_USER_ID");
        videoInfo.setNotifyUrl("http://www.example.com");
        uploader = new Uploader(videoInfo, "YOUR_CC_API_KEY");
        uploader.setUploadListener(listener);
        uploader.start();
    }

    public void pause() {
        if (uploader != null) {
            uploader.pause();
        }
    }

    public void cancel() {
        if (uploader != null) {
            uploader.cancel();
        }
    }

    public void resume() {
        if (uploader != null) {
            uploader.resume();
        }
    }

    /**
     * Keeps the text between the last slash and the last dot, so dir/lesson.mp4 gives lesson; the
     * name must contain a dot, otherwise lastIndexOf returns -1 and substring throws.
     */
    private String getVideoTitle(String videoPath) {
        String videoTitle = videoPath.substring(videoPath.lastIndexOf("/") + 1);
        videoTitle = videoTitle.substring(0, videoTitle.lastIndexOf("."));
        return videoTitle;
    }
}
