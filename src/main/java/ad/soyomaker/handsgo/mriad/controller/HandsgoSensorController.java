/*
 * Bridges accelerometer and heading events from an AccelListener to page script: the page starts
 * or stops each kind of tracking through the JavaScript interface, and the listener calls back
 * onTilt and onHeadingChange, which push change events into the web view. The latest tilt is kept
 * in three fields so getTilt can answer later reads from the page, while heading is read live from
 * the listener.
 */
package ad.soyomaker.handsgo.mriad.controller;

import ad.soyomaker.handsgo.mriad.listeners.AccelListener;
import ad.soyomaker.handsgo.mriad.view.HandsgoRMWebView;
import ad.soyomaker.handsgo.util.L;

import android.content.Context;
import android.webkit.JavascriptInterface;

public class HandsgoSensorController extends HandsgoController {
	private AccelListener accelListener;
	private float tiltX = 0;
	private float tiltY = 0;
	private float tiltZ = 0;

	public HandsgoSensorController(HandsgoRMWebView view, Context context) {
		super(view, context);

		accelListener = new AccelListener(context, this);
	}

	@JavascriptInterface
	public void startTiltListener() {
		accelListener.startTrackingTilt();
	}

	@JavascriptInterface
	public void startShakeListener() {
		accelListener.startTrackingShake();
	}

	@JavascriptInterface
	public void stopTiltListener() {
		accelListener.stopTrackingTilt();
	}

	@JavascriptInterface
	public void stopShakeListener() {
		accelListener.stopTrackingShake();
	}

	@JavascriptInterface
	public void startHeadingListener() {
		accelListener.startTrackingHeading();
	}

	@JavascriptInterface
	public void stopHeadingListener() {
		accelListener.stopTrackingHeading();
	}

	public void onShake() {

	}

	public void onTilt(float x, float y, float z) {
		tiltX = x;
		tiltY = y;
		tiltZ = z;
		// getTilt must run after the fields are set so the event carries the new values; each axis
		// is written as a quoted string, e.g. x=0.5 gives { x : "0.5", ... }.
		String injection = "window.mogoview.fireChangeEvent({ tilt: " + getTilt() + "})";
		L.d("AdsMOGO SDK", "HandsgoSensorController onTilt:" + injection);
		this.view.injectJavaScript(injection);
	}

	@JavascriptInterface
	public String getTilt() {
		String tilt = "{ x : \"" + tiltX + "\", y : \"" + tiltY + "\", z : \"" + tiltZ + "\"}";
		L.d("AdsMOGO SDK", "HandsgoSensorController getTilt: " + tilt);
		return tilt;
	}

	public void onHeadingChange(float heading) {
		// Converts radians to whole degrees, truncating toward zero: pi/2 gives 90, and 1.0 gives
		// 57.
		int iheading = (int) (heading * (180 / Math.PI));
		String injection = "window.mogoview.fireChangeEvent({ heading: " + iheading + "});";
		L.d("AdsMOGO SDK", "HandsgoSensorController onHeadingChange:" + injection);
		this.view.injectJavaScript(injection);
	}

	@JavascriptInterface
	public float getHeading() {
		L.d("AdsMOGO SDK", "HandsgoSensorController getHeading: " + accelListener.getHeading());
		return accelListener.getHeading();
	}

	@Override
	public void stopAllListeners() {
		accelListener.stopAllListeners();
	}
}
