/*
 * Starts push registration and keeps the registration ID read at init; getRegistrationID returns
 * null until init has run.
 */
package com.drasato.maxen.teacher.utils;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

public class JPushUtils
{
	private static String RegistrationID = null;

	public static void init(Context context)
	{
		JPushInterface.init(context);
		RegistrationID = JPushInterface.getRegistrationID(context);
	}

	public static String getRegistrationID()
	{
		System.out.println("device:" + RegistrationID);
		return RegistrationID;
	}
}
