package com.Dalvetix.optin;

import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

// Posts data as a form to url off the main thread; callback gets the reply body, or null on failure
final class OptinPostTask extends AsyncTask<Void, Void, String>
{
	final List<NameValuePair> data;
	final String url;
	final ResultCallback callback;

	// The activity is the sender; the reply reaches it through callback.
	OptinPostTask(OptinActivity activity, List<NameValuePair> data, String url, ResultCallback callback)
	{
		this.data = data;
		this.url = url;
		this.callback = callback;
	}

	@Override
	protected final String doInBackground(Void[] params)
	{
		HttpURLConnection hc = null;
		try
		{
			StringBuilder form = new StringBuilder();
			for(NameValuePair pair : data)
			{
				if(form.length() > 0)
					form.append('&');
				form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=').append(URLEncoder.encode(pair.getValue(), "UTF-8"));
			}
			byte[] body = form.toString().getBytes("UTF-8");

			hc = (HttpURLConnection)new URL(url).openConnection();
			hc.setRequestMethod("POST");
			hc.setConnectTimeout(10000);
			hc.setReadTimeout(10000);
			hc.setDoOutput(true);
			hc.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = hc.getOutputStream();
			out.write(body);
			out.close();

			// A reply other than 2xx throws here and ends as null.
			InputStream in = hc.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int n;
			while((n = in.read(buf)) != -1)
				reply.write(buf, 0, n);
			in.close();
			return reply.toString("UTF-8");
		}
		catch(Exception ex)
		{
			Log.e(OptinActivity.tag, "Opt-in request failed", ex);
			return null;
		}
		finally
		{
			if(hc != null)
				hc.disconnect();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected final void onPostExecute(String result)
	{
		callback.onResult(result);
	}
}
