package com.Dalvetix.optin;

import android.graphics.Bitmap;

//Simple class to help with loading of bitmap images OFF the main thread
final class BitmapLoader implements ResultCallback
{
	private final ImageSlot owner;

	BitmapLoader(ImageSlot imageSlot)
	{
		owner = imageSlot;
	}

	@Override
	public final void onResult(Object obj)
	{
		final Bitmap bmp = (Bitmap)obj;
		// Null means the download or decode failed; the slot is left unchanged and not notified.
		if(bmp != null)
		{
			owner.bitmap = bmp;
			owner.onImageReady();
		}
	}

	@Override
	public final void start()
	{
		new ImageDownloadTask(owner.url, owner.callback).execute();
	}
}
