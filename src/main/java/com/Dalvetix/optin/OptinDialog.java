/*
 * Builds the opt-in dialog's view in code: a vertical layout with the message, an ImageView only
 * when an image address is given, and a row of two buttons whose click listeners receive this
 * dialog. The image comes from a background download through ImageSlot and appears once it
 * completes, while the dialog itself is shown by OptinActivity.
 */
package com.Dalvetix.optin;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

// The opt-in question: a message, an optional image and the OPT IN / OPT OUT buttons
final class OptinDialog extends Dialog
{
	final Context context;
	final OptinActivity activity;

	OptinDialog(OptinActivity optinActivity, String imageUrl)
	{
		super(optinActivity);
		activity = optinActivity;
		context = optinActivity;
		// Has to come before setContentView, because Android refuses window features once content
		// has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(32, 32, 32, 32);

		TextView message = new TextView(context);
		message.setText("Would you like to receive offers and news from this app's partners? You can change your mind later.");
		layout.addView(message);

		// With a null address the layout holds no ImageView at all, so only the text and the
		// buttons appear.
		if(imageUrl != null)
		{
			ImageView image = new ImageView(context);
			layout.addView(image);
			// Downloads off the main thread; the image shows when it arrives.
			new ImageSlot(imageUrl, image).callback.start();
		}

		LinearLayout buttons = new LinearLayout(context);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		Button optIn = new Button(context);
		optIn.setText("OPT IN");
		optIn.setOnClickListener(new OptInClickListener(this));
		buttons.addView(optIn);
		Button optOut = new Button(context);
		optOut.setText("OPT OUT");
		optOut.setOnClickListener(new OptOutClickListener(this));
		buttons.addView(optOut);
		layout.addView(buttons);

		setContentView(layout);
	}
}
