/*
 * Runs the opt-in flow end to end under Robolectric: the controller's request, the activity and
 * its dialog, the form posted to the server object, the stored choice and the image download.
 * setUp starts the server, points the optin.url system property at its optin/ path, clears the
 * controller's shown flag and gives the shadow TelephonyManager a known device id. tearDown undoes
 * the flag, the property and the server. Downloads and posts run on real background threads, so
 * waitFor keeps idling the main looper until a condition holds.
 */
package com.Dalvetix.optin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.Dalvetix.optin.stub.OptinServerStandIn;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

// The opt-in flow, with Robolectric as the Android host and the stand-in as the servers
@RunWith(RobolectricTestRunner.class)
public class OptinFlowTest
{
	private static final String IMEI = "490154203237518";

	/**
	 * JUnit makes a new instance for each test method, so each test gets its own server and its
	 * own record of posts.
	 */
	private final OptinServerStandIn server = new OptinServerStandIn();
	private Application app;

	@Before
	public void setUp() throws Exception
	{
		server.start();
		System.setProperty("optin.url", server.baseUrl() + "optin/");
		// The controller is a static singleton, so a flag left set by an earlier test would stop
		// requestOptin from starting anything.
		OptinController.setDialogShown(OptinController.instance, false);
		app = RuntimeEnvironment.getApplication();
		// assertForm checks the posted imei against this value.
		shadowOf((TelephonyManager)app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(IMEI);
	}

	@After
	public void tearDown()
	{
		OptinController.setDialogShown(OptinController.instance, false);
		System.clearProperty("optin.url");
		server.stop();
	}

	@Test
	public void requestOpensDialogWithImageOnce()
	{
		OptinController.instance.requestOptin(app, server.baseUrl() + "image.png");
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(OptinActivity.class.getName(), intent.getComponent().getClassName());
		// The flag is set when the activity runs, not when the request is made.
		assertFalse(OptinController.instance.dialogShown);

		// setup runs onCreate, which shows the dialog and sets the shown flag.
		Robolectric.buildActivity(OptinActivity.class, intent).setup();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(views(dialog.getWindow().getDecorView(), TextView.class).stream().anyMatch(t -> t.getText().toString().contains("offers")));
		assertNotNull(button(dialog, "OPT IN"));
		assertNotNull(button(dialog, "OPT OUT"));
		assertTrue(OptinController.instance.dialogShown);

		ImageView image = views(dialog.getWindow().getDecorView(), ImageView.class).get(0);
		// The image arrives from a background download, so the view stays empty until the looper
		// delivers it.
		waitFor(() -> image.getDrawable() != null);
		assertEquals(OptinServerStandIn.IMAGE_SIZE, ((BitmapDrawable)image.getDrawable()).getBitmap().getWidth());

		// A second request while the flag is set starts no activity.
		OptinController.instance.requestOptin(app, null);
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void optInOnlinePostsStoresAndFinishes()
	{
		OptinActivity activity = open();
		button(ShadowDialog.getLatestDialog(), "OPT IN").performClick();
		// While online, the click only starts the post, and the activity finishes once the reply
		// reaches it.
		assertFalse(activity.isFinishing());
		waitFor(activity::isFinishing);

		assertForm("optIn");
		assertTrue(prefs().getBoolean(OptinPrefs.KEY_STATUS, false));
	}

	@Test
	public void optOutOnlinePostsStoresAndFinishes()
	{
		OptinActivity activity = open();
		button(ShadowDialog.getLatestDialog(), "OPT OUT").performClick();
		assertFalse(activity.isFinishing());
		waitFor(activity::isFinishing);

		assertForm("optOut");
		assertFalse(prefs().getBoolean(OptinPrefs.KEY_STATUS, true));
	}

	@Test
	public void offlineStoresChoiceSendsNothingAndFinishes()
	{
		shadowOf((ConnectivityManager)app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		OptinActivity activity = open();
		button(ShadowDialog.getLatestDialog(), "OPT IN").performClick();

		// While offline, the choice is saved and the activity finishes at once, without waiting
		// for any reply.
		assertTrue(activity.isFinishing());
		assertTrue(prefs().getBoolean(OptinPrefs.KEY_STATUS, false));
		assertTrue(server.posted().isEmpty());
	}

	@Test
	public void slotGetsDownloadedImageAndIgnoresFailure()
	{
		ImageView failedView = new ImageView(app);
		ImageSlot failed = new ImageSlot(server.baseUrl() + "missing.png", failedView);
		ImageView loadedView = new ImageView(app);
		ImageSlot loaded = new ImageSlot(server.baseUrl() + "image.png", loadedView);
		// AsyncTask runs its tasks one after another, so the failed one is done when the other arrives.
		failed.callback.start();
		loaded.callback.start();
		waitFor(() -> loaded.bitmap != null);

		assertEquals(OptinServerStandIn.IMAGE_SIZE, loaded.bitmap.getHeight());
		assertSame(loaded.bitmap, ((BitmapDrawable)loadedView.getDrawable()).getBitmap());
		// A failed download leaves both the bitmap and the view empty instead of throwing.
		assertNull(failed.bitmap);
		assertNull(failedView.getDrawable());
	}

	// Asks for the opt-in without an image and starts the activity the request names.
	private OptinActivity open()
	{
		OptinController.instance.requestOptin(app, null);
		// The activity is started with the intent the controller sent, so its extras match a real
		// request.
		return Robolectric.buildActivity(OptinActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
	}

	private void assertForm(String event)
	{
		// Exactly one post is expected for one click.
		assertEquals(1, server.posted().size());
		Map<String, String> form = server.posted().get(0);
		assertEquals(event, form.get("event"));
		assertEquals(IMEI, form.get("imei"));
		// appId comes from getPackageName, so it matches only while the tests run under this
		// package.
		assertEquals("com.Dalvetix.optin", form.get("appId"));
	}

	private SharedPreferences prefs()
	{
		return app.getSharedPreferences(OptinPrefs.FILE, Context.MODE_PRIVATE);
	}

	// Runs the main looper until done holds, for at most 10 seconds, while background tasks work.
	private static void waitFor(BooleanSupplier done)
	{
		// The deadline bounds the loop, so a condition that never holds fails with "timed out"
		// after about ten seconds.
		long end = System.currentTimeMillis() + 10000;
		while(true)
		{
			// Idling runs the messages the background tasks posted to the main thread, such as
			// their onPostExecute results.
			shadowOf(Looper.getMainLooper()).idle();
			if(done.getAsBoolean())
				return;
			assertTrue("timed out", System.currentTimeMillis() < end);
			try
			{
				// The short sleep lets the background threads make progress between idles.
				Thread.sleep(20);
			}
			catch(InterruptedException e)
			{
				throw new AssertionError(e);
			}
		}
	}

	private static Button button(Dialog dialog, String text)
	{
		// Returns the first button whose text matches exactly, or null when there is none.
		for(Button b : views(dialog.getWindow().getDecorView(), Button.class))
			if(text.equals(b.getText().toString()))
				return b;
		return null;
	}

	private static <T extends View> List<T> views(View view, Class<T> type)
	{
		List<T> found = new ArrayList<T>();
		// The search is depth-first in child order, the view before its children, so get(0) in the
		// first test relies on the dialog having a single ImageView.
		if(type.isInstance(view))
			found.add(type.cast(view));
		if(view instanceof ViewGroup)
			for(int i = 0; i < ((ViewGroup)view).getChildCount(); i++)
				found.addAll(views(((ViewGroup)view).getChildAt(i), type));
		return found;
	}
}
