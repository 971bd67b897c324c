/*
 * Drives adapters through their callbacks by hand and checks that each request reports exactly one
 * result to the core listener. A banner subclass, the custom interstitial platform and the AnMob
 * web adapter are each built on a fake config holder. The tests then fire success, fail, timeout,
 * close and click notices in awkward orders. Private timers are read by reflection to check when
 * they are set and cleared. The interstitial platform's static mode is reset before each test
 * because it is shared by every instance.
 */
package ad.soyomaker.handsgo.adapter;

import ad.soyomaker.handsgo.FakeConfigInterface;
import ad.soyomaker.handsgo.RecordingCoreListener;
import ad.soyomaker.handsgo.adapter.anmob.AnMobAPIAdapter;
import ad.soyomaker.handsgo.controller.adsmogoconfigsource.HandsgoConfigCenter;
import ad.soyomaker.handsgo.itl.HandsgoConfigInterface;
import ad.soyomaker.handsgo.model.obj.Ration;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomAdapterTest {
	private FakeConfigInterface holder;
	private final RecordingCoreListener listener = new RecordingCoreListener();

	/** An app's banner platform that records its calls. */
	public static class Banner extends HandsgoBannerCustomEventPlatformAdapter {
		/**
		 * Counts calls to startRequestBannerAd, so the test can prove handle() starts exactly one
		 * request.
		 */
		int requests;
		public Banner(HandsgoConfigInterface configInterface, Ration ration) { super(configInterface, ration); }
		public void startRequestBannerAd() { requests++; }
		public void onFinishClearCache() { }
	}

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		holder = new FakeConfigInterface(activity, new HandsgoConfigCenter("testapp", 128, "cn", false));
		// mode is static and a test may leave it at "fail", so it is reset before every test.
		HandsgoCustomEventPlatform_1.mode = "success";
	}

	/**
	 * Every ration uses type 27, which is why success events read "success:27". The key is passed
	 * in so each test picks the JSON or URL the adapter parses.
	 */
	private static Ration ration(String key) {
		Ration ration = new Ration();
		ration.name = "HandsgoCustomEventPlatform_1";
		ration.type = 27;
		ration.key = key;
		return ration;
	}

	/**
	 * Reads a private field declared on the given class, which may be a superclass of owner, such
	 * as the timer on HandsgoAdapter.
	 */
	private static Object field(Object owner, Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	@Test
	public void bannerReportsOneResult() throws Exception {
		Banner banner = new Banner(holder, ration("{\"APPID-1\":\"a1\",\"APPID-2\":\"a2\"}"));
		banner.adsMogoCoreListener = listener;
		banner.handle();
		assertEquals(1, banner.requests);
		// handle() must start the request timeout timer alongside the request.
		assertNotNull(field(banner, HandsgoAdapter.class, "timer"));
		banner.notifyAdsmogoAdRequestAdSuccess();
		// A success notice before any view has been added reports nothing yet.
		assertTrue(listener.events.isEmpty());
		FrameLayout view = new FrameLayout(holder.activity);
		banner.addAdView(view);
		assertSame(view, holder.added.get(0));
		banner.notifyAdsmogoAdRequestAdSuccess();
		banner.notifyAdsmogoAdRequestAdFail();
		// The later success, fail and timeout all arrive after the single reported success, so the
		// event list below shows them ignored.
		new RequestTimeoutTask(banner).run();
		assertEquals(Arrays.asList("success:27"), listener.events);
		assertSame(view, listener.view);
		// The first reported result must cancel the request timer.
		assertNull(field(banner, HandsgoAdapter.class, "timer"));
		assertEquals("a1", banner.getAPPID_1());
		assertEquals("a2", banner.getAPPID_2());

		// A key that is not JSON leaves both APPID values empty, checked below for APPID-1.
		Banner timedOut = new Banner(holder, ration("not json"));
		RecordingCoreListener second = new RecordingCoreListener();
		timedOut.adsMogoCoreListener = second;
		timedOut.handle();
		// Here the timeout comes first: it reports "fail" once, and the late fail notice adds
		// nothing.
		new RequestTimeoutTask(timedOut).run();
		timedOut.notifyAdsmogoAdRequestAdFail();
		assertEquals(Arrays.asList("fail"), second.events);
		assertEquals("", timedOut.getAPPID_1());
	}

	@Test
	public void interstitialShowsClicksAndCloses() throws Exception {
		HandsgoCustomEventPlatform_1.mode = "fail";
		HandsgoCustomEventPlatform_1 failing = new HandsgoCustomEventPlatform_1(holder, ration("{}"));
		failing.adsMogoCoreListener = listener;
		failing.handle();
		HandsgoCustomEventPlatform_1.mode = "success";
		HandsgoCustomEventPlatform_1 adapter = new HandsgoCustomEventPlatform_1(holder, ration("{}"));
		adapter.adsMogoCoreListener = listener;
		adapter.handle();
		adapter.showInterstitialAd();
		assertEquals(Arrays.asList("request", "show"), adapter.calls);
		assertNotNull(field(adapter, HandsgoInterstitialCustomEventPlatformAdapter.class, "closeTimer"));
		new InterstitialCloseTask(adapter).run();
		new InterstitialCloseTask(adapter).run();
		adapter.userClick();
		assertSame(adapter.getRation(), listener.clicked);
		// The failing adapter adds "fail" first. Both close-task runs are recorded as
		// "close:false", so that task does not guard against repeats.
		assertEquals(Arrays.asList("fail", "success:27", "show", "close:false", "close:false", "click"), listener.events);

		adapter.showInterstitialAd();
		adapter.userClose();
		// A user close, unlike the close task, also stops the close timer. The show and close here
		// make 7 and 8 events.
		assertNull(field(adapter, HandsgoInterstitialCustomEventPlatformAdapter.class, "closeTimer"));
		adapter.clearCache();
		// After clearCache the click adds nothing, so the count stays at 8.
		adapter.userClick();
		assertEquals(8, listener.events.size());
		// clearCache leaves the adapter in the shared static adapter list.
		assertTrue(HandsgoAdapter.mogoAdapterList.contains(adapter));
	}

	@Test
	public void anMobLoadsAdPage() throws Exception {
		AnMobAPIAdapter adapter = new AnMobAPIAdapter(holder, ration("http://127.0.0.1/ad.html"));
		adapter.adsMogoCoreListener = listener;
		adapter.handle();
		WebView webView = (WebView) field(adapter, AnMobAPIAdapter.class, "webView");
		assertEquals("http://127.0.0.1/ad.html", shadowOf(webView).getLastLoadedUrl());
		WebViewClient client = shadowOf(webView).getWebViewClient();
		// Only the first finished page, the ad URL itself, reports success. The redirect and the
		// error after it are ignored.
		client.onPageFinished(webView, "http://127.0.0.1/ad.html");
		client.onPageFinished(webView, "http://127.0.0.1/redirected.html");
		client.onReceivedError(webView, -2, "down", "http://127.0.0.1/redirected.html");
		assertSame(webView, holder.added.get(0));
		assertSame(webView, listener.view);

		AnMobAPIAdapter broken = new AnMobAPIAdapter(holder, ration("http://127.0.0.1/none.html"));
		RecordingCoreListener second = new RecordingCoreListener();
		broken.adsMogoCoreListener = second;
		broken.handle();
		WebView brokenView = (WebView) field(broken, AnMobAPIAdapter.class, "webView");
		// For the broken adapter the error comes first and reports "fail". The page-finished
		// notice after it adds nothing and adds no view.
		shadowOf(brokenView).getWebViewClient().onReceivedError(brokenView, -2, "down", "http://127.0.0.1/none.html");
		shadowOf(brokenView).getWebViewClient().onPageFinished(brokenView, "http://127.0.0.1/none.html");
		assertNull(field(adapter, HandsgoAdapter.class, "timer"));
		assertEquals(Arrays.asList("success:27"), listener.events);
		assertEquals(Arrays.asList("fail"), second.events);
		// Only the first adapter's web view was ever added to the holder.
		assertEquals(1, holder.added.size());
	}
}
