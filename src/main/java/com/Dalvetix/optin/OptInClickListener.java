/*
 * Handles the opt-in button: it dismisses the dialog and records opt-in. With a network, it posts
 * the event; without one, it just closes the activity.
 */
package com.Dalvetix.optin;

import android.view.View;

// OPT IN button
final class OptInClickListener implements View.OnClickListener
{
	final OptinDialog dialog;

	OptInClickListener(OptinDialog optinDialog)
	{
		dialog = optinDialog;
	}

	@Override
	public final void onClick(View v) {
		try
		{
			dialog.dismiss();
			if(OptinUtils.isNetworkAvailable(dialog.context))
			{
				OptinActivity.event = "optIn";
				// The activity finishes later, when the send callback gets the reply.
				dialog.activity.sendCallback.start();
				OptinPrefs.setOptinStatus(true);
			}
			else
			{
				OptinPrefs.setOptinStatus(true);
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
