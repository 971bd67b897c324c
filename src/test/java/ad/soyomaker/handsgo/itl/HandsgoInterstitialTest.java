/*
 * Runs HandsgoInterstitial end to end against a local config service and the custom platform
 * adapter. The app listener records each callback as a word. The tests step the scheduler and main
 * looper until both are idle, and then check the order of ready, show, click, close and wait
 * events and the calls each adapter received. The custom platform's static mode and last are reset
 * for each test, since the library creates adapters itself and last is the only way to reach them.
 */
package ad.soyomaker.handsgo.itl;

import ad.soyomaker.handsgo.FakeConfigInterface;
import ad.soyomaker.handsgo.adapter.HandsgoAdapter;
import ad.soyomaker.handsgo.adapter.HandsgoCustomEventPlatform_1;
import ad.soyomaker.handsgo.controller.adsmogoconfigsource.HandsgoConfigCenter;
import ad.soyomaker.handsgo.util.CrashHelper;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.sun.net.httpserver.HttpServer;

import configservice.HandsgoConfigService;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HandsgoInterstitialTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Activity activity;
	private HttpServer service;
	/**
	 * Shared by every Events instance, so the state and interstitial callbacks interleave in one
	 * list.
	 */
	private final List<String> events = new CopyOnWriteArrayList<String>();

	/** The app's listener: one word an event. */
	private final class Events implements HandsgoInterstitialListener, HandsgoInterstitialStateListener {
		public void onInitFinish() { events.add("init"); }
		public void onInterstitialReady() { events.add("ready"); }
		public void onInterstitialFailed() { events.add("failed"); }
		public void onInterstitialShow() { events.add("show"); }
		public void onInterstitialClick() { events.add("click"); }
		public void onInterstitialCloseed() { events.add("close"); }
		public void onInterstitialEnd() { events.add("end"); }
		public void onInterstitialAutomaticClosingCloseed() { events.add("autoclose"); }
		public void onInterstitialStateChanged(boolean isWait) { events.add("wait:" + isWait); }
	}

	@Before
	public void setUp() throws Exception {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		HandsgoConfigCenter.configCache.clear();
		HandsgoCustomEventPlatform_1.mode = "success";
		// last is cleared so manualRefresh can tell that no adapter was created.
		HandsgoCustomEventPlatform_1.last = null;
		service = HandsgoConfigService.start(folder.getRoot(), 0);
		FakeConfigInterface.setConfigUrl(activity, "http://127.0.0.1:" + service.getAddress().getPort() + "/");
		serve("svcapp", 0);
		serve("manualapp", 30000);
	}

	@After
	public void tearDown() {
		service.stop(0);
	}

	private void serve(String appid, int insc) throws Exception {
		// insc is the only part that changes between apps. The custom platform ration is listed
		// after a ration named Missing.
		Files.write(new File(folder.getRoot(), appid + ".json").toPath(), ("{\"extra\":{\"timestamp\":\"1\",\"insc\":" + insc
				+ ",\"cl\":true},\"rations\":[{\"name\":\"Missing\",\"type\":1,\"key\":\"k\"},"
				+ "{\"name\":\"HandsgoCustomEventPlatform_1\",\"type\":27,\"key\":\"{}\"}]}").getBytes("UTF-8"));
	}

	private HandsgoInterstitial create(String appid, boolean manual) throws Exception {
		HandsgoInterstitial interstitial = new HandsgoInterstitial(activity, appid, manual);
		interstitial.setHandsgoInterstitialListener(new Events());
		settle(interstitial);
		return interstitial;
	}

	/**
	 * Drains the scheduler with an empty task, then runs the main looper until idle, so callbacks
	 * posted from background work have reached the listener.
	 */
	private static void settle(HandsgoInterstitial interstitial) throws Exception {
		interstitial.scheduler.submit(new Runnable() { public void run() { } }).get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static HandsgoInterstitialCore core(HandsgoInterstitial interstitial) throws Exception {
		Field field = HandsgoInterstitial.class.getDeclaredField("core");
		field.setAccessible(true);
		return (HandsgoInterstitialCore) field.get(interstitial);
	}

	@Test
	public void loadsShowsAndRotatesAgain() throws Exception {
		HandsgoInterstitial interstitial = create("testapp", false);
		HandsgoCustomEventPlatform_1 ad = HandsgoCustomEventPlatform_1.last;
		interstitial.interstitialShow(false);
		ad.userClick();
		ad.userClose();
		// After the close, a new adapter is loaded and reports "ready" again, while the shown one
		// is cleared.
		assertEquals(Arrays.asList("init", "ready", "show", "click", "close", "ready"), events);
		assertEquals(Arrays.asList("request", "show", "clear"), ad.calls);
		assertNotSame(ad, HandsgoCustomEventPlatform_1.last);

		events.clear();
		// No file is served for testapp, while svcapp's config comes from the service; both reach
		// "ready".
		create("svcapp", false);
		assertEquals(Arrays.asList("init", "ready"), events);
	}

	@Test
	public void waitingShowGoesAheadWhenReady() throws Exception {
		HandsgoCustomEventPlatform_1.mode = "wait";
		HandsgoInterstitial interstitial = new HandsgoInterstitial(activity, "testapp", false);
		interstitial.setHandsgoInterstitialStateListener(new Events());
		interstitial.setHandsgoInterstitialListener(new Events());
		settle(interstitial);
		// Showing before any ad is ready puts the interstitial into wait. The ready result then
		// ends the wait and shows the ad at once.
		interstitial.interstitialShow(true);
		assertTrue(interstitial.getSateIsWait());
		HandsgoCustomEventPlatform_1.last.requestResult(true);
		assertFalse(interstitial.getSateIsWait());
		// The ad was just used, so a second show waits again until interstitialCancel ends the
		// wait.
		interstitial.interstitialShow(true);
		interstitial.interstitialCancel();
		assertFalse(interstitial.getSateIsWait());
		assertEquals(Arrays.asList("init", "wait:true", "ready", "wait:false", "show", "wait:true", "wait:false"), events);
	}

	@Test
	public void everyRationFailing() throws Exception {
		HandsgoCustomEventPlatform_1.mode = "fail";
		HandsgoInterstitial interstitial = create("testapp", false);
		assertEquals(Arrays.asList("init", "failed"), events);
		// When every ration fails, the core marks its request as finished after the single
		// "failed".
		assertTrue(core(interstitial).requestFinished);
	}

	@Test
	public void staleAdIsRefreshed() throws Exception {
		// With insc 150, the loaded ad is discarded and replaced within 400 ms, so two "ready"
		// events come before the show.
		serve("staleapp", 150);
		HandsgoInterstitial interstitial = create("staleapp", false);
		HandsgoCustomEventPlatform_1 stale = HandsgoCustomEventPlatform_1.last;
		Thread.sleep(400);
		settle(interstitial);
		assertEquals(Arrays.asList("request", "clear"), stale.calls);
		interstitial.interstitialShow(false);
		Thread.sleep(400);
		settle(interstitial);
		assertEquals(Arrays.asList("init", "ready", "ready", "show"), events);
	}

	@Test
	public void manualRefresh() throws Exception {
		HandsgoCustomEventPlatform_1.mode = "wait";
		HandsgoInterstitial interstitial = new HandsgoInterstitial(activity, "manualapp", true);
		// This first refresh comes before the config has loaded and creates no adapter.
		interstitial.refreshAd();
		settle(interstitial);
		assertNull(HandsgoCustomEventPlatform_1.last);
		interstitial.refreshAd();
		HandsgoCustomEventPlatform_1 first = HandsgoCustomEventPlatform_1.last;
		// A refresh while a request is still open keeps the same adapter.
		interstitial.refreshAd();
		assertSame(first, HandsgoCustomEventPlatform_1.last);
		first.requestResult(true);
		// In manual mode the stale timeout does not discard the loaded ad, so it can still be
		// shown.
		first.onStaleDatedTimeOut();
		interstitial.interstitialShow(false);
		assertEquals(Arrays.asList("request", "show"), first.calls);
		// Closing in manual mode starts no new request.
		first.userClose();
		assertSame(first, HandsgoCustomEventPlatform_1.last);
		HandsgoCustomEventPlatform_1.mode = "success";
		// startMogoInterstitial creates a new adapter, requests and shows it in one step.
		interstitial.startMogoInterstitial();
		assertEquals(Arrays.asList("request", "show"), HandsgoCustomEventPlatform_1.last.calls);
		assertNotSame(first, HandsgoCustomEventPlatform_1.last);
	}

	@Test
	public void closeActivityChangeAndVideo() throws Exception {
		FrameLayout root = new FrameLayout(activity);
		HandsgoInterstitial interstitial = new HandsgoInterstitial(activity, "testapp", root, false);
		interstitial.setHandsgoInterstitialListener(new Events());
		settle(interstitial);
		assertSame(root, interstitial.configCenter.getView());
		FrameLayout other = new FrameLayout(activity);
		interstitial.changeCurrentVideoViewGroup(other);
		assertSame(other, interstitial.configCenter.getView());

		HandsgoCustomEventPlatform_1 ad = HandsgoCustomEventPlatform_1.last;
		interstitial.pauseVideoAD();
		interstitial.resumeVideoAD();
		interstitial.interstitialShow(false);
		// Closing by code clears the shown adapter and reports the automatic-closing callback
		// last.
		interstitial.closeHandsgoInterstitial();
		assertEquals(Arrays.asList("request", "pause", "resume", "show", "clear"), ad.calls);
		assertEquals("autoclose", events.get(events.size() - 1));

		Activity next = Robolectric.buildActivity(Activity.class).setup().get();
		// A new activity causes a new adapter to be created and asked for an ad, though not shown.
		interstitial.changeCurrentActivity(next);
		assertNotSame(ad, HandsgoCustomEventPlatform_1.last);
		assertEquals(Arrays.asList("request"), HandsgoCustomEventPlatform_1.last.calls);
	}

	@Test
	public void clearAndCrashReports() throws Exception {
		HandsgoInterstitial interstitial = create("svcapp", false);
		// The first run installs a CrashHelper as the default uncaught handler. The second run
		// keeps that same instance.
		new ConfigInfoTask(interstitial).run();
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		assertTrue(handler instanceof CrashHelper);
		new ConfigInfoTask(interstitial).run();
		assertSame(handler, Thread.getDefaultUncaughtExceptionHandler());

		HandsgoCustomEventPlatform_1 ad = HandsgoCustomEventPlatform_1.last;
		assertFalse(HandsgoConfigCenter.configCache.isEmpty());
		// The static clear empties the config cache and adapter list and clears the loaded
		// adapter.
		HandsgoInterstitial.clear();
		assertTrue(HandsgoConfigCenter.configCache.isEmpty());
		assertTrue(HandsgoAdapter.mogoAdapterList.isEmpty());
		assertEquals(Arrays.asList("request", "clear"), ad.calls);
		interstitial.clearThread();
		assertTrue(interstitial.scheduler.isShutdown());
	}
}
