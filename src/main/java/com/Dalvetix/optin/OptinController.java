package com.Dalvetix.optin;

import android.content.Context;
import android.content.Intent;

// The host's entry: asks for the opt-in by opening OptinActivity
public final class OptinController
{
	public static final OptinController instance = new OptinController();

	// Set by OptinRunnable once the dialog is up; while set, requests open nothing.
	boolean dialogShown;

	static void setDialogShown(OptinController controller, boolean value)
	{
		controller.dialogShown = value;
	}

	// imageUrl: the image the dialog shows, or null for none.
	public void requestOptin(Context context, String imageUrl)
	{
		if(dialogShown)
			return;
		Intent intent = new Intent(context, OptinActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(OptinActivity.EXTRA_IMAGE_URL, imageUrl);
		context.startActivity(intent);
	}
}
