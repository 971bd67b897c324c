package ad.soyomaker.handsgo.util;

import android.util.Log;

/**
 * The SDK's log: each call goes to android.util.Log at the same level.
 */
public class L {

	/** Logs at verbose level. */
	public static void v(String tag, String msg) {
		Log.v(tag, msg);
	}

	/** Logs at debug level. */
	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	/** Logs at info level. */
	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	/** Logs at error level. */
	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	/** Logs at error level with the throwable's stack trace. */
	public static void e(String tag, String msg, Throwable tr) {
		Log.e(tag, msg, tr);
	}
}
