package ad.soyomaker.handsgo.util;

import android.util.Log;

/**
 * The interstitial's log: L's levels plus messages meant for the app's developer.
 */
public class AdsLogger extends L {

	/** Logs a message for the app's developer at info level. */
	public static void d_developer(String tag, String msg) {
		Log.i(tag, msg);
	}
}
