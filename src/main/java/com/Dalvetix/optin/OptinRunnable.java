package com.Dalvetix.optin;

// Sets the flag on the shared controller instance when run
final class OptinRunnable implements Runnable
{
	final OptinController controller;

	OptinRunnable(OptinController controller)
	{
		this.controller = controller;
	}

	@Override
	public final void run()
	{
		// Acts on the static instance, not the controller passed in.
		OptinController.setDialogShown(OptinController.instance, true);
	}
}
