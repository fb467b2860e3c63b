/*
 * Builds local .mp4 paths in the public Pictures directory, which the static initializer creates
 * on class load; getLocalPath(7) returns that directory plus /7.mp4.
 */
package com.drasato.maxen.teacher.utils;

import android.os.Environment;

import java.io.File;

public class AudioPath {
    static {
        File audioCacheFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath());
        if(!audioCacheFile.exists()){
            audioCacheFile.mkdirs();
        }
    }

    public static final String AUDIO_CACHE_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();

    public static String getLocalPath(final int id){
        return AUDIO_CACHE_PATH + "/" + id + ".mp4";
    }
}
