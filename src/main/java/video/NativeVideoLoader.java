/*
 * Loads the device's videos and their thumbnails off the main thread, through
 * ExecutorsServiceUtils. loadVideos hands the media-store scan to a NativeVideosExecuteRunnable
 * registered under its TAG. A thumbnail is looked up in three places in turn: the video's own
 * image, then the shared MemoryCache under a .jpg key in VideoPath.VIDEO_PATH, then a worker task.
 * The worker grabs a MINI_KIND frame, scales it, reports it and caches it. Callbacks can run on
 * the calling thread or on a worker thread.
 */
package video;

import album.ExecutorsServiceUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import java.io.File;

import video.bean.Video;

/**
 * 手机本地视频加载工具类
 */
public class NativeVideoLoader {

    /**
     * 加载视频
     */
    public static void loadVideos(Context context, OnNativeVideoLoadCallBack callBack) {
        // The task is registered under TAG so that VideosActivity.onDestroy can remove it by that
        // same key.
        ExecutorsServiceUtils.startExecutorThread(new NativeVideosExecuteRunnable(context, callBack),
                NativeVideosExecuteRunnable.TAG);
    }

    /**
     * 加载视频缩略图
     */
    private static Bitmap getVideoThumbnail(String videoPath, int width, int height) {
        Bitmap bitmap;
        bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND);
        // OPTIONS_RECYCLE_INPUT lets extractThumbnail recycle the MINI_KIND frame once the
        // width-by-height result exists, so only the scaled bitmap is kept.
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }

    /**
     * 加载视频的缩略图
     */
    public static void loadVideoThumbnail(final Video video, final int width, final int height,
                                          final OnVideoThumbnailLoadedCallBack callBack) {
        // A video that already carries an image is answered at once, on the calling thread, with
        // no cache lookup.
        if (video.getImage() != null) {
            callBack.onLoaded(video, video.getImage().getBitmap());
        } else {
            final String thumbnailPath = getTempVideoThumbnailByPath(video.getPath());
            // If the derived key equals the video's own path, nothing is loaded and the callback
            // is never called.
            if (!thumbnailPath.equals(video.getPath())) {
                if (MemoryCache.getMemoryCache().contain(thumbnailPath)) {
                    callBack.onLoaded(video, MemoryCache.getMemoryCache().get(thumbnailPath));
                } else {
                    // The task is keyed by the Video object and removed under that key when done.
                    // The callback runs on the worker thread before the bitmap is cached.
                    ExecutorsServiceUtils.startExecutorThread(new Runnable() {

                        @Override
                        public void run() {
                            Bitmap bmp = getVideoThumbnail(video.getPath(), width, height);
                            callBack.onLoaded(video, bmp);
                            MemoryCache.getMemoryCache().put(thumbnailPath, bmp);
                            ExecutorsServiceUtils.removeExecuteEntity(video);
                        }
                    }, video);
                }
            }
        }
    }

    /**
     * 加载视频的缩略图
     */
    public static void loadVideoThumbnail(final String path, final int width, final int height,
                                          final OnVideoThumbnailLoadedCallBack callBack) {
        // This variant reports a null Video, bypasses MemoryCache and keys the task by the path
        // string.
        ExecutorsServiceUtils.startExecutorThread(new Runnable() {
            @Override
            public void run() {
                Bitmap bmp = getVideoThumbnail(path, width, height);
                callBack.onLoaded(null, bmp);
                ExecutorsServiceUtils.removeExecuteEntity(path);
            }
        }, path);
    }

    /**
     * 获取缩略图路径
     */
    private static String getTempVideoThumbnailByPath(String path) {
        File file = new File(path);
        // For /sdcard/DCIM/clip.mp4 this gives VIDEO_PATH + "/clip.jpg". A file name without a dot
        // is kept whole.
        return VideoPath.VIDEO_PATH + "/" + (file.getName().contains(".") ? file.getName().substring(0, file.getName().lastIndexOf(".")) : file.getName()) + ".jpg";
    }
}
