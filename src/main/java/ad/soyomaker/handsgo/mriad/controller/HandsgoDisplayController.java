/*
 * Answers the ad page's size and orientation queries, turning pixel sizes into dp by dividing by
 * the display density and formatting them as a small object-like string.
 */
package ad.soyomaker.handsgo.mriad.controller;

import ad.soyomaker.handsgo.mriad.view.HandsgoRMWebView;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;

/**
 * The ad's and the screen's sizes, in dp, and the screen's orientation.
 */
public class HandsgoDisplayController extends HandsgoController {

	/**
	 * -1 means no maximum has been set; getMaxSize tests only maxWidth for it.
	 */
	private int maxWidth = -1;
	private int maxHeight = -1;

	public HandsgoDisplayController(HandsgoRMWebView view, Context context) {
		super(view, context);
	}

	private static String size(int width, int height) {
		return "{ width: " + width + ", height: " + height + "}";
	}

	private DisplayMetrics metrics() {
		return context.getResources().getDisplayMetrics();
	}

	/** The ad view's size. */
	@JavascriptInterface
	public String getSize() {
		float density = metrics().density;
		// The casts truncate: a view 721 px wide at density 2.0 gives 360, returned as "{ width:
		// 360, height: ...}".
		return size((int) (view.getWidth() / density), (int) (view.getHeight() / density));
	}

	/** The size set by setMaxSize, else the screen's. */
	@JavascriptInterface
	public String getMaxSize() {
		// A negative width passed to setMaxSize also falls back to the screen size.
		return maxWidth < 0 ? getScreenSize() : size(maxWidth, maxHeight);
	}

	@JavascriptInterface
	public String getScreenSize() {
		DisplayMetrics metrics = metrics();
		// Same px-to-dp rule: a 1080 by 1920 screen at density 3.0 gives 360 by 640.
		return size((int) (metrics.widthPixels / metrics.density), (int) (metrics.heightPixels / metrics.density));
	}

	/** The screen's rotation in degrees: 0, 90, 180 or 270. */
	@JavascriptInterface
	public int getOrientation() {
		int rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getRotation();
		// Surface.ROTATION_0 and any value not listed map to 0.
		switch (rotation) {
			case Surface.ROTATION_90:
				return 90;
			case Surface.ROTATION_180:
				return 180;
			case Surface.ROTATION_270:
				return 270;
			default:
				return 0;
		}
	}

	@JavascriptInterface
	public void setMaxSize(int width, int height) {
		maxWidth = width;
		maxHeight = height;
	}

	@Override
	public void stopAllListeners() {
	}
}
