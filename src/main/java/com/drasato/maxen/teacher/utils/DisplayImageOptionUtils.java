/*
 * Lazily builds and hands out six shared Universal Image Loader display option sets: album,
 * general network, video thumbnail, head, square and high-quality network images. Each getter
 * builds its set on the first call and returns that same instance afterwards, so all callers share
 * one options object per kind. The sets differ in decode format, memory and disk caching, scaling,
 * and which placeholder drawable is shown while loading, for an empty URI or on failure. Each
 * getter locks on its own object, so building one set never waits on another.
 */
package com.drasato.maxen.teacher.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.drasato.maxen.teacher.R;

public class DisplayImageOptionUtils
{
	/**
	 * Null until the first getDefault_albumOption call, and assigned only inside the lock on
	 * syncObj.
	 */
	private static DisplayImageOptions default_albumOption = null;
	private static Object syncObj = new Object();

	/**
	 * Checks the field once without the lock so later calls skip synchronizing, then again inside
	 * it so that two threads racing on the first call build only one instance; the other getters
	 * follow the same pattern.
	 */
	public static DisplayImageOptions getDefault_albumOption()
	{
		if (default_albumOption == null)
		{
			synchronized (syncObj)
			{
				if (default_albumOption == null)
				{
					DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
					// RGB_565 stores 2 bytes per pixel with no alpha, half of ARGB_8888, so a
					// 1000x1000 bitmap takes about 2 MB instead of 4 MB.
					builder.bitmapConfig(Bitmap.Config.RGB_565); // 设置图片的解码类型
					// With neither memory nor disk caching, album images are not kept by the
					// loader between displays.
					builder.cacheInMemory(false);// 设置下载的图片是否缓存在内存中
					builder.cacheOnDisk(false);// 设置下载的图片是否缓存在SD卡中
					builder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);// 设置图片的缩放类型，该方法可以有效减少内存的占用
					BitmapFactory.Options opts = new BitmapFactory.Options();
					// An inSampleSize of 2 keeps every second pixel in each direction, so a
					// 2000x1500 source decodes to 1000x750, a quarter of the pixels.
					opts.inSampleSize = 2;
					builder.decodingOptions(opts);// 设置图片的解码配置
					builder.showImageForEmptyUri(R.drawable.img_default);// 设置图片Uri为空时显示的图片
					builder.showImageOnFail(R.drawable.img_default);// 设置图片加载/解码过程中错误时候显示的图片
					builder.showImageOnLoading(R.drawable.img_default);// 设置图片在下载期间显示的图片
					default_albumOption = builder.build();// 构建完成
				}
			}
		}
		return default_albumOption;
	}

	private static DisplayImageOptions default_netOption = null;
	private static Object syncObj2 = new Object();

	public static DisplayImageOptions getDefault_netOption()
	{
		if (default_netOption == null)
		{
			synchronized (syncObj2)
			{
				if (default_netOption == null)
				{
					DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
					builder.bitmapConfig(Bitmap.Config.RGB_565); // 设置图片的解码类型
					builder.cacheInMemory(false);// 设置下载的图片是否缓存在内存中
					// General network images are kept on disk but not in memory, so a repeat
					// display can be served from the disk cache.
					builder.cacheOnDisk(true);// 设置下载的图片是否缓存在SD卡中
					builder.showImageForEmptyUri(R.drawable.failure_placeholder_rect);// 设置图片Uri为空时显示的图片
					builder.showImageOnFail(R.drawable.failure_placeholder_rect);// 设置图片加载/解码过程中错误时候显示的图片
					builder.showImageOnLoading(R.drawable.failure_placeholder_rect);// 设置图片在下载期间显示的图片
					default_netOption = builder.build();// 构建完成
				}
			}
		}
		return default_netOption;
	}

	private static DisplayImageOptions default_netVideoImgOption = null;
	private static Object syncObj4 = new Object();

	public static DisplayImageOptions getDefault_netVideoImgOption()
	{
		if (default_netVideoImgOption == null)
		{
			synchronized (syncObj4)
			{
				if (default_netVideoImgOption == null)
				{
					DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
					builder.bitmapConfig(Bitmap.Config.RGB_565); // 设置图片的解码类型
					builder.cacheInMemory(false);// 设置下载的图片是否缓存在内存中
					builder.cacheOnDisk(true);// 设置下载的图片是否缓存在SD卡中
					// No placeholder drawables are configured for loading, an empty URI or
					// failure, unlike the other network sets.
					default_netVideoImgOption = builder.build();// 构建完成
				}
			}
		}
		return default_netVideoImgOption;
	}

	private static DisplayImageOptions default_netHeadOption = null;
	private static Object syncObj3 = new Object();

	public static DisplayImageOptions getDefault_netHeadOption()
	{
		if (default_netHeadOption == null)
		{
			synchronized (syncObj3)
			{
				if (default_netHeadOption == null)
				{
					DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
					builder.bitmapConfig(Bitmap.Config.RGB_565); // 设置图片的解码类型
					// Head images are the only set cached in memory but not on disk.
					builder.cacheInMemory(true);// 设置下载的图片是否缓存在内存中
					builder.cacheOnDisk(false);// 设置下载的图片是否缓存在SD卡中
					builder.showImageForEmptyUri(R.drawable.img_default);// 设置图片Uri为空时显示的图片
					builder.showImageOnFail(R.drawable.img_default);// 设置图片加载/解码过程中错误时候显示的图片
					builder.showImageOnLoading(R.drawable.img_default);// 设置图片在下载期间显示的图片
					default_netHeadOption = builder.build();// 构建完成
				}
			}
		}
		return default_netHeadOption;
	}

	private static DisplayImageOptions default_netSquareOption = null;
	private static Object syncObj5 = new Object();

	public static DisplayImageOptions getDefault_netSquareOption()
	{
		if (default_netSquareOption == null)
		{
			synchronized (syncObj5)
			{
				if (default_netSquareOption == null)
				{
					DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
					builder.bitmapConfig(Bitmap.Config.RGB_565); // 设置图片的解码类型
					// Square images are cached both in memory and on disk, and only the empty-URI
					// and failure placeholders are set, with none shown while loading.
					builder.cacheInMemory(true);// 设置下载的图片是否缓存在内存中
					builder.cacheOnDisk(true);// 设置下载的图片是否缓存在SD卡中
					builder.showImageForEmptyUri(R.drawable.failure_placeholder_square);// 设置图片Uri为空时显示的图片
					builder.showImageOnFail(R.drawable.failure_placeholder_square);// 设置图片加载/解码过程中错误时候显示的图片
					default_netSquareOption = builder.build();// 构建完成
				}
			}
		}
		return default_netSquareOption;
	}

	private static DisplayImageOptions default_netHighOption = null;
	private static Object syncObj6 = new Object();

	public static DisplayImageOptions getDefault_netHighOption()
	{
		if (default_netHighOption == null)
		{
			synchronized (syncObj6)
			{
				if (default_netHighOption == null)
				{
					DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
					// ARGB_8888 keeps alpha and full colour at 4 bytes per pixel, twice the memory
					// of the RGB_565 used by every other set.
					builder.bitmapConfig(Bitmap.Config.ARGB_8888); // 设置图片的解码类型
					builder.cacheInMemory(false);// 设置下载的图片是否缓存在内存中
					builder.cacheOnDisk(true);// 设置下载的图片是否缓存在SD卡中
					// EXACTLY scales the image down to the target size itself, rather than only by
					// power-of-two sampling as in the album set.
					builder.imageScaleType(ImageScaleType.EXACTLY);// 设置图片的缩放类型
					builder.showImageForEmptyUri(R.drawable.failure_placeholder_rect);// 设置图片Uri为空时显示的图片
					builder.showImageOnFail(R.drawable.failure_placeholder_rect);// 设置图片加载/解码过程中错误时候显示的图片
					builder.showImageOnLoading(R.drawable.failure_placeholder_rect);// 设置图片在下载期间显示的图片
					default_netHighOption = builder.build();// 构建完成
				}
			}
		}
		return default_netHighOption;
	}
}
