package com.Dalvetix.optin;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

// Device and app facts for the opt-in request
final class OptinUtils
{
	// The application context, stored by OptinActivity.onCreate.
	static Context context;

	static boolean isNetworkAvailable(Context ctx)
	{
		ConnectivityManager cm = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	// The device id, or null where there is none or the system withholds it.
	static String getImei()
	{
		TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		try
		{
			return tm.getDeviceId();
		}
		catch(SecurityException e)
		{
			// Android 10 and later deny it to ordinary apps.
			return null;
		}
	}

	static String getAppId()
	{
		return context.getPackageName();
	}
}
