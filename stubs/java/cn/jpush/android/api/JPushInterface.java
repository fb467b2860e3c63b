// Stand-in for the JPush push SDK, which no registry serves and whose push service can't be had:
// no messages arrive; the registration id is a random UUID made once and kept for this install
// (SharedPreferences), so that login can send it as `device`.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface
{
	public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

	private static final String PREFS = "jpush_standin";
	private static final String KEY_ID = "registration_id";

	public static void init(Context context)
	{
		getRegistrationID(context);
	}

	public static synchronized String getRegistrationID(Context context)
	{
		SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String id = prefs.getString(KEY_ID, null);
		if (id == null)
		{
			id = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString(KEY_ID, id).commit();
		}
		return id;
	}

	public static void onResume(Context context)
	{
	}

	public static void onPause(Context context)
	{
	}
}
