package ad.soyomaker.handsgo.mriad.controller;

import ad.soyomaker.handsgo.mriad.view.HandsgoRMWebView;

import android.content.Context;
import android.location.LocationManager;
import android.webkit.JavascriptInterface;

/**
 * Whether the device can tell the ad its location.
 */
public class HandsgoLocationController extends HandsgoController {

	public HandsgoLocationController(HandsgoRMWebView view, Context context) {
		super(view, context);
	}

	/** True when the GPS or the network location provider is enabled. */
	@JavascriptInterface
	public boolean allowLocationServices() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
				|| manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
	}

	@Override
	public void stopAllListeners() {
	}
}
