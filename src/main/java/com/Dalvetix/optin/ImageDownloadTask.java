/*
 * Downloads one image over HTTP GET on a background thread and passes the decoded Bitmap to a
 * listener on the main thread. doInBackground stores the bitmap in a field that onPostExecute
 * reads later. If the request fails or the status is not 200, the listener receives null.
 */
package com.Dalvetix.optin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;

final class ImageDownloadTask extends AsyncTask<Void, Void, Void>
{
	Bitmap result = null;

	final String url;
	final ResultCallback<Bitmap> listener;

	public ImageDownloadTask(String url, ResultCallback<Bitmap> listener)
	{
		this.url = url;
		this.listener = listener;
	}

	@Override
	protected final Void doInBackground(Void[] params)
	{
		return downloadBitmap();
	}

	@Override
	protected final void onPostExecute(Void v)
	{
		if(listener != null)
			listener.onResult(result);
	}

	private Void downloadBitmap()
	{
		HttpURLConnection hc = null;
		try
		{
			URL downloadUrl = new URL(url);
			hc = (HttpURLConnection)downloadUrl.openConnection();
			hc.setRequestMethod("GET");
			// Both timeouts are 20 seconds, so a stalled server ends in the catch block with
			// result still null.
			hc.setConnectTimeout(20000);
			hc.setReadTimeout(20000);
			hc.setUseCaches(false);
			hc.setDefaultUseCaches(false);
			hc.connect();

			// Success Code
			if(hc.getResponseCode() == HttpURLConnection.HTTP_OK)
				result = BitmapFactory.decodeStream(hc.getInputStream());
		}
		catch(Exception ex)
		{
			// Failures are only logged, and the listener is still called afterwards.
			Log.e("AirpushSDK", "Network Error, please try again later");
		}
		finally
		{
			if(hc != null)
				hc.disconnect();
		}

		return null;
	}
}
