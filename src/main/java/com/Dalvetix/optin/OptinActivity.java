package com.Dalvetix.optin;

import android.app.Activity;
import android.os.Bundle;

// Shows the opt-in dialog; finished by a button offline, or by sendCallback once the reply comes
public final class OptinActivity extends Activity
{
	// Intent extra: address of the image the dialog shows, if any.
	public static final String EXTRA_IMAGE_URL = "com.Dalvetix.optin.IMAGE_URL";

	static final String tag = "Optin";

	// The clicked button's choice, "optIn" or "optOut", read when the request is built.
	static String event;

	final OptinSendCallback sendCallback = new OptinSendCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		OptinUtils.context = getApplicationContext();
		new OptinDialog(this, getIntent().getStringExtra(EXTRA_IMAGE_URL)).show();
		// The dialog is up: from now on the controller opens no second one.
		runOnUiThread(new OptinRunnable(OptinController.instance));
	}
}
