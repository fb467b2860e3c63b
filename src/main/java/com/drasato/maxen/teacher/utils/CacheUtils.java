/*
 * Resolves folders in the public Pictures directory, creating each on first use, and builds
 * time-stamped paths for new photos and videos. Every folder lies below the PRE prefix, which is
 * public and not final, so reassigning it moves all folders resolved afterwards.
 */
package com.drasato.maxen.teacher.utils;

import android.content.Context;
import android.os.Environment;

import com.drasato.maxen.teacher.MaxenApp;

import java.io.File;

public class CacheUtils {
	public static String PRE = "image";
	public static final String sdCardNotExist = "SD卡不存在,请检查SD卡状态";

	public static boolean sdCardExist() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	private static String getPicturesPath() {
		return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
	}

	public static File getCachePicturesPathFile() {
		// The folder name uses the app package name read through MaxenApp.getMaxenApp(), which
		// must return an instance when this runs.
		File disDir = new File(getPicturesPath(), PRE + File.separator + MaxenApp.getMaxenApp().getPackageName());
		if (!disDir.exists()) {
			disDir.mkdirs();
		}
		return disDir;
	}

	public static File getPhotographPathFile() {
		File photographPathFile = new File(getPicturesPath(), PRE + File.separator + "paizhao");
		if(!photographPathFile.exists()) {
			photographPathFile.mkdirs();
		}
		return photographPathFile;
	}

	public static String getTakeVideoFile() {
		// Names come from currentTimeMillis, so two calls in the same millisecond give the same
		// path.
		return getPhotographPathFile().getAbsolutePath()+"/"+System.currentTimeMillis()+".mp4";
	}

	public static String getTakePhotoFile() {
		return getPhotographPathFile().getAbsolutePath()+"/"+System.currentTimeMillis()+".jpg";
	}

	public static File getPhotoComprePathFile() {
		File compressPathFile = new File(getPicturesPath(), PRE + File.separator + ".compre");
		if(!compressPathFile.exists()) {
			compressPathFile.mkdirs();
		}
		return compressPathFile;
	}

	public static String getCachePath(Context context) {
		String cachePath = "";
		// Without mounted external storage this falls back to the path of the app's package file.
		if (sdCardExist()) {
			cachePath = Environment.getExternalStorageDirectory().getPath();
		} else {
			cachePath = context.getPackageResourcePath();
		}
		return cachePath;
	}
}
