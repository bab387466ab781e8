/*
 * Posts the user's opt-in or opt-out choice and finishes the activity once the reply arrives.
 * start builds form fields from the static event and device values. It then launches the post task
 * with itself as the callback, so onResult logs the reply and closes the activity.
 */
package com.Dalvetix.optin;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

// A special callback that is used to just send the OptinActivity data
final class OptinSendCallback implements ResultCallback
{
	final OptinActivity activity;

	OptinSendCallback(OptinActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onResult(Object obj)
	{
		final String s = (String)obj;
		Log.i(OptinActivity.tag, OptinActivity.event + " data sent: " + s);
		activity.finish();
	}

	@Override
	public final void start()
	{
		List<NameValuePair> data = new ArrayList<NameValuePair>();
		data.add(new BasicNameValuePair("event", OptinActivity.event));
		// Concatenating with an empty string turns a null value into the text "null" instead of
		// failing.
		data.add(new BasicNameValuePair("imei", "" + OptinUtils.getImei()));
		data.add(new BasicNameValuePair("appId", OptinUtils.getAppId()));
		Log.i(OptinActivity.tag, OptinActivity.event + " Data: " + data);
		// The optin.url system property, when set, replaces the default endpoint.
		new OptinPostTask(activity, data, System.getProperty("optin.url", "https://api.airpush.com/optin/"), this).execute();
	}
}
