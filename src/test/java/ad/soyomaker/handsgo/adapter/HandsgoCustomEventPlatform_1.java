/*
 * Plays the part of an app's custom interstitial platform. It records each request, show, clear
 * and video call in calls, and settles requests according to the static mode. With "wait", a
 * request stays open until a test calls requestResult. last points at the newest instance, so
 * tests can reach adapters that the library creates itself.
 */
package ad.soyomaker.handsgo.adapter;

import ad.soyomaker.handsgo.itl.HandsgoConfigInterface;
import ad.soyomaker.handsgo.model.obj.Ration;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A test app's custom interstitial platform, driven by the tests. */
public class HandsgoCustomEventPlatform_1 extends HandsgoInterstitialCustomEventPlatformAdapter {
	/** How the next request ends: "success", "fail", or "wait" for requestResult. */
	public static String mode = "success";
	/**
	 * Static, so tests must reset it to null when they need to tell whether any instance was made.
	 */
	public static HandsgoCustomEventPlatform_1 last;
	public final List<String> calls = new CopyOnWriteArrayList<String>();

	public HandsgoCustomEventPlatform_1(HandsgoConfigInterface configInterface, Ration ration) {
		super(configInterface, ration);
		last = this;
	}

	public void startRequestInterstitialAd() {
		calls.add("request");
		if (!"wait".equals(mode)) {
			requestResult("success".equals(mode));
		}
	}

	/**
	 * Turns a test's verdict into the base adapter's success or fail notice.
	 */
	public void requestResult(boolean success) {
		if (success) {
			notifyAdsmogoAdRequestAdSuccess();
		} else {
			notifyAdsmogoAdRequestAdFail();
		}
	}

	public void startShowInterstitialAd() {
		calls.add("show");
		notifyAdsmogoAdShowSuccess();
	}

	public void onFinishClearCache() { calls.add("clear"); }
	public void userClick() { notifyAdsmogoAdClicked(); }
	public void userClose() { notifyAdsmogoAdCloseed(); }
	public void pauseVideo() { calls.add("pause"); }
	public void resumeVideo() { calls.add("resume"); }
}
