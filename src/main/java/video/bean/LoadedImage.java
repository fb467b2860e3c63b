/*
 * Wraps one bitmap fixed at construction, with no setter; check isRecycled before drawing it.
 */
package video.bean;

import android.graphics.Bitmap;

/**
 * A video thumbnail. The bitmap may have been recycled by MemoryCache since.
 */
public class LoadedImage {

    private Bitmap bitmap;

    public LoadedImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
