/*
 * Gives the absolute path of the shared Pictures directory, used to build thumbnail cache keys.
 */
package video;

import android.os.Environment;

public class VideoPath {
    public static final String VIDEO_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
}
