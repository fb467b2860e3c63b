package album;

import album.bean.NativeImageInfo;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 手机本地图片加载工具类
 */
public class NativeImageLoader {
    private static NativeImageLoader loader;
    private static Object syncObj = new Object();

    /**
     * Creates the instance on first call; the second null check inside the lock stops two threads
     * that both saw null from each building one.
     */
    public static NativeImageLoader getImageLoader() {
        if (loader == null)
            synchronized (syncObj) {
                if (loader == null) {
                    loader = new NativeImageLoader();
                }
            }
        return loader;
    }

    private NativeImageLoader() {
    }

    /**
     * Scans the device's images on an executor thread under DefaultAlbumScannerRunnable.TAG.
     * Every call scans afresh, so the flag changes nothing.
     */
    public void loadNativeAlbum(Context context, NativeAlbumLoadedCallBack callBack, boolean flag) {
        ExecutorsServiceUtils.startExecutorThread(new DefaultAlbumScannerRunnable(context, callBack),
                DefaultAlbumScannerRunnable.TAG);
    }

    /**
     * The image behind a "file" or "content" uri, with url "file://" + its path; null when the
     * path cannot be found.
     */
    public static NativeImageInfo get(Context context, Uri uri) {
        String path = null;
        // A file uri already carries the path; any other scheme is resolved through the content
        // resolver's DATA column, and only the first row is read.
        if ("file".equals(uri.getScheme())) {
            path = uri.getPath();
        } else {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                }
                cursor.close();
            }
        }
        // Null covers a null cursor, an empty cursor and a null DATA value alike.
        if (path == null) {
            return null;
        }
        NativeImageInfo info = new NativeImageInfo();
        info.url = "file://" + path;
        return info;
    }
}
