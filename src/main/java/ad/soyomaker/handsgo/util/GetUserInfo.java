package ad.soyomaker.handsgo.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.telephony.TelephonyManager;

/**
 * Reads the device and app facts that marks and counts are built from.
 */
public class GetUserInfo {

	/**
	 * The external storage path when it is mounted, else "".
	 */
	public static String getSDcardPath() {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return Environment.getExternalStorageDirectory().getAbsolutePath();
		}
		return "";
	}

	/** The app's package name. */
	public static String getPackageName(Context context) {
		return context.getPackageName();
	}

	/**
	 * The Wi-Fi MAC address, or "" when it can't be read; never null.
	 */
	public static String getIDByMAC(Context context) {
		try {
			WifiManager wifi = (WifiManager) context.getApplicationContext()
					.getSystemService(Context.WIFI_SERVICE);
			String mac = wifi.getConnectionInfo().getMacAddress();
			return mac == null ? "" : mac;
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "getIDByMAC err:" + e);
			return "";
		}
	}

	/**
	 * The telephony device id, or "" when there is none or the permission is refused.
	 */
	public static String getDeviceID(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String id = tm.getDeviceId();
			return id == null ? "" : id;
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "getDeviceID err:" + e);
			return "";
		}
	}

	/**
	 * The app's versionCode, 0 when it can't be read.
	 */
	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "getVersionCode err:" + e);
			return 0;
		}
	}
}
