/*
 * Test implementation of HandsgoConfigInterface on a Robolectric activity: it returns the given
 * activity, center and its own single-thread scheduler, records added views, and lets a test set
 * the download-dialog answer and the app's config URL meta-data.
 */
package ad.soyomaker.handsgo;

import ad.soyomaker.handsgo.controller.adsmogoconfigsource.HandsgoConfigCenter;
import ad.soyomaker.handsgo.itl.HandsgoConfigInterface;
import ad.soyomaker.handsgo.util.TaskScheduler;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout.LayoutParams;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** An ad holder for tests that reach the SDK below HandsgoInterstitial. */
public class FakeConfigInterface implements HandsgoConfigInterface {
	public final Activity activity;
	public final HandsgoConfigCenter center;
	public final TaskScheduler scheduler = new TaskScheduler();
	public final List<ViewGroup> added = new ArrayList<ViewGroup>();
	public boolean showDialog;

	public FakeConfigInterface(Activity activity, HandsgoConfigCenter center) {
		this.activity = activity;
		this.center = center;
	}

	/** Points the app's HANDSGO_CONFIG_URL meta-data at url (null removes it). */
	public static void setConfigUrl(Activity activity, String url) {
		Bundle metaData = new Bundle();
		if (url != null) {
			metaData.putString("HANDSGO_CONFIG_URL", url);
		}
		// The whole meta-data bundle is replaced through the Robolectric package-manager shadow,
		// so other meta-data keys are dropped and a null url leaves an empty bundle.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(
				activity.getPackageName()).applicationInfo.metaData = metaData;
	}

	/**
	 * A new main-looper Handler on each call; the weak reference below is likewise new each time.
	 */
	public Handler getHandler() { return new Handler(Looper.getMainLooper()); }
	public TaskScheduler getScheduler() { return scheduler; }
	public WeakReference getActivityReference() { return new WeakReference<Activity>(activity); }
	public HandsgoConfigCenter getHandsgoConfigCenter() { return center; }
	public void isSplashNotGetInfo() { }
	public void isReadyLoadAd() { }
	public void setCloseButtonVisibility(int visibility) { }
	/**
	 * Only the view is kept, in call order; the layout params are ignored.
	 */
	public void addMogoView(ViewGroup view, LayoutParams layoutParams) { added.add(view); }
	public boolean isGetinfoRefresh() { return true; }
	public boolean getDownloadIsShowDialog() { return showDialog; }
	public boolean getIsOtherSizes() { return false; }
}
