/*
 * Calls each action of the AnMob event listener with an activity under Robolectric, then checks
 * the intents or services it started and the click events the adapter reported. The download flow
 * is run both directly and behind a confirm dialog. The inner browser case follows the click
 * through a pending store until the browser activity starts.
 */
package ad.soyomaker.handsgo.adapter.anmob;

import ad.soyomaker.handsgo.FakeConfigInterface;
import ad.soyomaker.handsgo.RecordingCoreListener;
import ad.soyomaker.handsgo.av.HandsgoWebView;
import ad.soyomaker.handsgo.controller.PendingClickStore;
import ad.soyomaker.handsgo.controller.adsmogoconfigsource.HandsgoConfigCenter;
import ad.soyomaker.handsgo.model.obj.Ration;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AnMobEventListenerTest {
	private FakeConfigInterface holder;
	private AnMobAPIAdapter adapter;
	/**
	 * Built with a fresh WebView rather than the adapter's own view; only the adapter and activity
	 * matter to these checks.
	 */
	private AnMobEventListener events;
	private ShadowActivity shadow;
	private final RecordingCoreListener listener = new RecordingCoreListener();

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		shadow = shadowOf(activity);
		holder = new FakeConfigInterface(activity, new HandsgoConfigCenter("testapp", 1, "cn", false));
		Ration ration = new Ration();
		ration.type = 39;
		ration.key = "http://127.0.0.1/ad.html";
		adapter = new AnMobAPIAdapter(holder, ration);
		adapter.adsMogoCoreListener = listener;
		events = new AnMobEventListener(adapter, activity, new WebView(activity));
	}

	/**
	 * Asserts that the adapter's ration was the one clicked and returns the total event count.
	 * Every event here is a click, so the count is the number of clicks.
	 */
	private int clicks() {
		assertSame(adapter.getRation(), listener.clicked);
		return listener.events.size();
	}

	@Test
	public void downloadWithAndWithoutDialog() {
		// An empty link starts no download service and reports no click.
		events.downloadApp("", "p", "App");
		assertNull(shadow.getNextStartedService());
		events.downloadApp("http://127.0.0.1/a.apk", "p", "App");
		assertEquals("http://127.0.0.1/a.apk", shadow.getNextStartedService().getStringExtra("mogo_link"));
		assertEquals(1, clicks());

		// With showDialog set, the download waits for the user. The negative button dismisses the
		// dialog, starting nothing and leaving the click count at 1.
		holder.showDialog = true;
		events.downloadApp("http://127.0.0.1/b.apk", "p", "App");
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertNull(shadow.getNextStartedService());
		assertEquals(1, clicks());
		// The positive button starts the service with the link in "mogo_link" and brings the
		// clicks to 2.
		events.downloadApp("http://127.0.0.1/b.apk", "p", "App");
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("http://127.0.0.1/b.apk", shadow.getNextStartedService().getStringExtra("mogo_link"));
		assertEquals(2, clicks());
	}

	@Test
	public void launchCallBrowseMailAndSms() {
		events.launchApp("app://open", "App");
		assertEquals("app://open", shadow.getNextStartedActivity().getDataString());
		events.launchWeiboApp(true, "weibo://a");
		// With the flag true no activity is started; with false the weibo URI is opened.
		assertNull(shadow.getNextStartedActivity());
		events.launchWeiboApp(false, "weibo://a");
		assertEquals("weibo://a", shadow.getNextStartedActivity().getDataString());
		events.makeCall("123");
		Intent call = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		assertEquals("tel:123", call.getDataString());
		events.openExternalBrowser("http://127.0.0.1/x");
		assertEquals("http://127.0.0.1/x", shadow.getNextStartedActivity().getDataString());
		events.sendMail("a@b.c", "s", "b");
		Intent mail = shadow.getNextStartedActivity();
		assertEquals("message/rfc822", mail.getType());
		assertEquals("a@b.c", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		events.sendSMS("555", "hi");
		Intent sms = shadow.getNextStartedActivity();
		assertEquals("smsto:555", sms.getDataString());
		assertEquals("hi", sms.getStringExtra("sms_body"));
		// The seven calls above leave seven click events in total.
		assertEquals(7, clicks());
	}

	@Test
	public void innerBrowserSendsClickOnce() {
		// An empty URL opens no browser.
		events.openInnerBrowser("");
		assertNull(shadow.getNextStartedActivity());
		events.openInnerBrowser("http://127.0.0.1/land");
		Intent intent = shadow.getNextStartedActivity();
		assertEquals(HandsgoWebView.class.getName(), intent.getComponent().getClassName());
		// Starting the browser activity reports no click yet. The click is reported only once the
		// browser is created and has loaded the URL.
		assertTrue(listener.events.isEmpty());
		HandsgoWebView browser = Robolectric.buildActivity(HandsgoWebView.class, intent).setup().get();
		assertEquals("http://127.0.0.1/land", shadowOf((WebView) shadowOf(browser).getContentView()).getLastLoadedUrl());
		assertEquals(1, clicks());
		// The pending click is removed when it is used.
		assertTrue(PendingClickStore.getAdapterMap().isEmpty());
		// A second browser built from the same intent finds no pending click, so the count stays
		// at 1.
		Robolectric.buildActivity(HandsgoWebView.class, intent).setup();
		assertEquals(1, clicks());
	}
}
