/*
 * Runs one-time startup setup from a Context: configures the global image loader, then the toast
 * helper, push registration and the crash handler.
 */
package com.drasato.maxen.teacher.utils;

import android.content.Context;
import android.os.Environment;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;

public class Initor
{
	/**
	 * Must run before any ImageLoader display call, because the loader can only be used after
	 * init; the remaining helpers are set up from the same Context.
	 */
	public static void init(Context context)
	{
		initImageLoader(context);
		initToast(context);
		initJPush(context);
		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(context);
	}

	private static void initJPush(Context context)
	{
		JPushUtils.init(context);
	}

	private static void initToast(Context context)
	{
		TipToast.init(context);
	}

	private static void initImageLoader(Context context)
	{
		// Two low-priority threads serve the newest request first (LIFO); the memory cache is
		// capped at 3 * 1024 * 1024 = 3,145,728 bytes, holds one size per image, and is limited to
		// 240x400; files go under maxen/.imagecache on external storage.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPoolSize(2)
				.memoryCacheExtraOptions(240, 400).threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory()
				.tasksProcessingOrder(QueueProcessingType.LIFO).memoryCacheSize(3 * 1024 * 1024).diskCacheSize(300 * 1024 * 1024)
				.diskCache(new UnlimitedDiskCache(new File(Environment.getExternalStorageDirectory() + "/maxen/.imagecache"))).build();
		System.out.println(new File(Environment.getExternalStorageDirectory() + "/maxen/.imagecache").getAbsolutePath());
		ImageLoader.getInstance().init(config);
	}
}
