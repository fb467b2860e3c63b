/*
 * Reads every external video row from the MediaStore into Video objects and hands the list to the
 * main thread. The query runs in the constructor, on the caller's thread. run then walks the
 * cursor on the executor thread, closes it and posts the list through a main-looper Handler to the
 * callback.
 */
package video;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.ArrayList;

import video.bean.Video;

/**
 * 导入视频逻辑类
 */
public class NativeVideosExecuteRunnable implements Runnable {
    /**
     * Serves as the executor key for both NativeVideoLoader.loadVideos and
     * VideosActivity.onDestroy.
     */
    public static String TAG = "NativeVideosExecuteRunnable";

    private Cursor cursor;
    private OnNativeVideoLoadCallBack callBack;

    public NativeVideosExecuteRunnable(Context context, OnNativeVideoLoadCallBack callBack) {
        // A null projection returns all columns. The result may be null, which run handles.
        cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        this.callBack = callBack;
    }

    @Override
    public void run() {
        ArrayList<Video> videos = new ArrayList<Video>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // getColumnIndexOrThrow throws if a named column is missing, which ends the whole
                // scan with no callback.
                int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                String album = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
                String artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                String displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE));
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                long duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));

                Video video = new Video(id, title, album, artist, displayName, mimeType, path, size, duration);
                videos.add(video);
            }
            cursor.close();
        }
        // This runs even when the cursor was null, so the callback then receives an empty list.
        postOnUiThread(videos);
    }

    /**
     * Posting to the main looper lets the callback touch views directly.
     */
    private void postOnUiThread(final ArrayList<Video> videos) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onVideosLoaded(videos);
            }
        });
    }
}
