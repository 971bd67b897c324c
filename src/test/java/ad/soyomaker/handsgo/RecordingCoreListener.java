/*
 * Collects every callback an adapter reports to the core listener as a short string in one
 * thread-safe list, and keeps the last view and clicked ration. Tests compare the list against the
 * exact sequence they expect.
 */
package ad.soyomaker.handsgo;

import ad.soyomaker.handsgo.itl.HandsgoCoreListener;
import ad.soyomaker.handsgo.model.obj.Ration;

import android.view.ViewGroup;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Records what an adapter reports, one word an event. */
public class RecordingCoreListener implements HandsgoCoreListener {
	/**
	 * Entries look like "success:27" or "close:false", in the order the callbacks arrived, so one
	 * equality check covers both content and order.
	 */
	public final List<String> events = new CopyOnWriteArrayList<String>();
	/**
	 * Set by both success and fail, so it holds whichever view came with the latest request
	 * result.
	 */
	public ViewGroup view;
	public Ration clicked;

	public void requestAdSuccess(ViewGroup adView, int adType) { view = adView; events.add("success:" + adType); }
	public void requestAdFail(ViewGroup adView) { view = adView; events.add("fail"); }
	public void onInterstitialShowSucceed() { events.add("show"); }
	public void onInterstitialCloseed(boolean isEnd) { events.add("close:" + isEnd); }
	public void onAdClick(Ration ration) { clicked = ration; events.add("click"); }
}
