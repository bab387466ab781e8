/*
 * Saves the user's choice as a boolean under KEY_STATUS in the app's private "optin" preferences
 * file.
 */
package com.Dalvetix.optin;

import android.content.Context;

// Keeps the user's opt-in choice
final class OptinPrefs
{
	static final String FILE = "optin";
	static final String KEY_STATUS = "optinStatus";

	static void setOptinStatus(boolean status)
	{
		// Needs OptinUtils.context to be set first, and apply writes the value to disk in the
		// background.
		OptinUtils.context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putBoolean(KEY_STATUS, status).apply();
	}
}
