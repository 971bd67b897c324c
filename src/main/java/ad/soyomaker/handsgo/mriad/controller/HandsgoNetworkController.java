/*
 * Reports the active connection to the ad page as one of four strings.
 */
package ad.soyomaker.handsgo.mriad.controller;

import ad.soyomaker.handsgo.mriad.view.HandsgoRMWebView;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.JavascriptInterface;

/**
 * The device's network as the ad sees it.
 */
public class HandsgoNetworkController extends HandsgoController {

	public HandsgoNetworkController(HandsgoRMWebView view, Context context) {
		super(view, context);
	}

	/** "offline", "wifi", "cell" or "unknown". */
	@JavascriptInterface
	public String getNetwork() {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		// A missing connectivity service, no active network and a network not yet connected are
		// all reported as offline.
		if (info == null || !info.isConnected()) {
			return "offline";
		}
		switch (info.getType()) {
			case ConnectivityManager.TYPE_WIFI:
				return "wifi";
			case ConnectivityManager.TYPE_MOBILE:
				return "cell";
			// Connections that are neither Wi-Fi nor mobile, such as Ethernet, come back as
			// unknown.
			default:
				return "unknown";
		}
	}

	@Override
	public void stopAllListeners() {
	}
}
