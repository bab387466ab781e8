/*
 * Handles the opt-out button: it dismisses the dialog and records opt-out. With a network, it
 * posts the event; without one, it just closes the activity.
 */
package com.Dalvetix.optin;

import android.view.View;

// OPT OUT button
final class OptOutClickListener implements View.OnClickListener
{
	final OptinDialog dialog;

	OptOutClickListener(OptinDialog optinDialog)
	{
		dialog = optinDialog;
	}

	@Override
	public final void onClick(View v) {
		try
		{
			if(OptinUtils.isNetworkAvailable(dialog.activity))
			{
				// This is set before start(), which reads this static field to build the request.
				OptinActivity.event = "optOut";
				dialog.dismiss();
				dialog.activity.sendCallback.start();
				OptinPrefs.setOptinStatus(false);
			}
			else
			{
				dialog.dismiss();
				OptinPrefs.setOptinStatus(false);
				dialog.activity.finish();
			}
			return;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
