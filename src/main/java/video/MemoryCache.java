/*
 * A single shared cache of bitmaps, keyed by string and held through soft references in an
 * LruCache. Whenever an entry leaves the cache, its bitmap is recycled: by eviction, by remove, by
 * evictAll or by a put on the same key. Any caller still holding that bitmap will then find it
 * recycled. get dereferences the entry directly, so callers check contain first, as
 * NativeVideoLoader does.
 */
package video;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.lang.ref.SoftReference;

public class MemoryCache {
    private static MemoryCache mc;
    private static Object syncObj = new Object();

    private LruCache<String, SoftReference<Bitmap>> memoryCache;

    /**
     * Creates the instance lazily, checking again inside the lock so that two threads racing here
     * still build only one.
     */
    public static MemoryCache getMemoryCache() {
        if (mc == null)
            synchronized (syncObj) {
                if (mc == null) {
                    mc = new MemoryCache();
                }
            }
        return mc;
    }

    private MemoryCache() {
        // The budget is one eighth of the maximum heap, counted in the units that sizeOf returns.
        memoryCache = new LruCache<String, SoftReference<Bitmap>>((int) (Runtime.getRuntime().maxMemory() / 8)) {

            @Override
            protected void entryRemoved(boolean evicted, String key, SoftReference<Bitmap> oldValue,
                                        SoftReference<Bitmap> newValue) {
                if (oldValue.get() != null && !oldValue.get().isRecycled()) {
                    oldValue.get().recycle();
                }
            }

            @SuppressLint("NewApi")
            @Override
            protected int sizeOf(String key, SoftReference<Bitmap> value) {
                if (value.get() != null && value.get().isRecycled()) {
                    return value.get().getByteCount();
                } else {
                    return 0;
                }
            }

        };
    }

    /**
     * An entry whose soft reference was cleared, or whose bitmap was recycled, counts as absent
     * and is dropped on the spot.
     */
    public boolean contain(String key) {
        boolean contain = true;
        if (memoryCache.get(key) == null || memoryCache.get(key).get() == null
                || memoryCache.get(key).get().isRecycled()) {
            this.remove(key);
            contain = false;
        }
        return contain;
    }

    public void put(String key, Bitmap bmp) {
        memoryCache.put(key, new SoftReference<Bitmap>(bmp));
    }

    public Bitmap get(String key) {
        return memoryCache.get(key).get();
    }

    public void remove(String key) {
        memoryCache.remove(key);
    }

    /**
     * evictAll calls entryRemoved for each entry, so this recycles every cached bitmap.
     */
    public void clearAll() {
        memoryCache.evictAll();
    }

}
