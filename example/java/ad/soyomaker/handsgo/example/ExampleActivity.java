/*
 * An app activity that builds one HandsgoInterstitial for appid "exampleapp" when it is created,
 * registers itself as the listener, and prints each callback it hears. readyCount is the only
 * state another class reads: ExampleRun polls it to learn when an ad has loaded. onDestroy tears
 * the interstitial down before the activity itself goes.
 */
package ad.soyomaker.handsgo.example;

import ad.soyomaker.handsgo.itl.HandsgoInterstitial;
import ad.soyomaker.handsgo.itl.HandsgoInterstitialListener;

import android.app.Activity;
import android.os.Bundle;

/**
 * An app's activity with an interstitial: it creates HandsgoInterstitial and prints what it hears.
 */
public class ExampleActivity extends Activity implements HandsgoInterstitialListener {

	HandsgoInterstitial interstitial;
	/**
	 * Counts onInterstitialReady calls, so 1 after the first load and 2 after the reload that
	 * follows a close.
	 */
	int readyCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		interstitial = new HandsgoInterstitial(this, "exampleapp", false);
		// The listener is set right after construction; callbacks fired before this line would
		// reach no one.
		interstitial.setHandsgoInterstitialListener(this);
	}

	@Override
	protected void onDestroy() {
		// Runs before super.onDestroy, so the interstitial is released while the activity is still
		// alive.
		interstitial.clearThread();
		HandsgoInterstitial.clear();
		super.onDestroy();
	}

	public void onInitFinish() { System.out.println("   the config is loaded (offline asset exampleapp.config)"); }
	/**
	 * The count goes up before printing, so a poller that sees the new value has its cause
	 * recorded.
	 */
	public void onInterstitialReady() { readyCount++; System.out.println("   an ad is ready"); }
	public void onInterstitialFailed() { System.out.println("   no ad could be loaded"); }
	public void onInterstitialShow() { System.out.println("   the ad is shown"); }
	public void onInterstitialClick() { System.out.println("   the ad was clicked"); }
	public void onInterstitialCloseed() { System.out.println("   the ad was closed; the next one loads"); }
	public void onInterstitialEnd() { System.out.println("   the video ad ended"); }
	public void onInterstitialAutomaticClosingCloseed() { System.out.println("   the ad was closed by the app"); }
}
