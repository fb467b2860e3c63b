/*
 * Collects the paths of images that MediaStore lists, newest modified first, and hands them back
 * through NativeAlbumLoadedCallBack on the main looper. run does all the work in one pass. It
 * queries, keeps only files that still exist on disk and wraps each one as a NativeImageInfo. It
 * then posts one map to the callback. The context and callback are fixed at construction and only
 * read afterwards.
 */
package album;

import album.bean.NativeImageInfo;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the device's images from MediaStore, newest first, and delivers them on the main thread
 * under the key "all". Files that no longer exist are skipped.
 */
public class DefaultAlbumScannerRunnable implements Runnable {
    /**
     * Task key used both when starting the scan and when removing it.
     */
    public static String TAG = "DefaultAlbumScannerRunnable";

    private Context context;
    private NativeAlbumLoadedCallBack callBack;

    public DefaultAlbumScannerRunnable(Context context, NativeAlbumLoadedCallBack callBack) {
        // Holds the application context rather than the caller's, so a scan queued from an
        // activity does not keep that activity alive.
        this.context = context.getApplicationContext();
        this.callBack = callBack;
    }

    @Override
    public void run() {
        ArrayList<NativeImageInfo> all = new ArrayList<NativeImageInfo>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            while (cursor.moveToNext()) {
                String path = cursor.getString(dataColumn);
                // MediaStore rows can point at deleted files, and the DATA column can be null;
                // both are dropped, so the callback gets only paths that existed at scan time.
                if (path != null && new File(path).exists()) {
                    NativeImageInfo info = new NativeImageInfo();
                    info.url = "file://" + path;
                    all.add(info);
                }
            }
            cursor.close();
        }
        // The map is final so the posted Runnable can capture it, and it always has the single key
        // "all", even when the list is empty or the query returned no cursor.
        final Map<String, ArrayList<NativeImageInfo>> entities = new HashMap<String, ArrayList<NativeImageInfo>>();
        entities.put("all", all);
        // The callback always runs on the main thread, so it may touch views, while run itself
        // stays on whatever thread executes it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onNativeAlbumLoaded(entities);
            }
        });
    }
}
