package com.Dalvetix.optin;

import android.graphics.Bitmap;
import android.widget.ImageView;

// An image of the dialog: downloaded from url by callback, shown in the view once ready
final class ImageSlot
{
	final String url;
	final ResultCallback<Bitmap> callback;
	Bitmap bitmap;

	private final ImageView view;

	@SuppressWarnings("unchecked")
	ImageSlot(String url, ImageView view)
	{
		this.url = url;
		this.view = view;
		callback = new BitmapLoader(this);
	}

	// Called by BitmapLoader once bitmap is set.
	void onImageReady()
	{
		view.setImageBitmap(bitmap);
	}
}
