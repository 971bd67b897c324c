package ad.soyomaker.handsgo.adapter;

import ad.soyomaker.handsgo.controller.adsmogoconfigsource.HandsgoConfigCenter;
import ad.soyomaker.handsgo.controller.adsmogoconfigsource.HandsgoConfigData;
import ad.soyomaker.handsgo.itl.HandsgoConfigInterface;
import ad.soyomaker.handsgo.itl.HandsgoCoreListener;
import ad.soyomaker.handsgo.model.obj.Ration;
import ad.soyomaker.handsgo.util.L;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

/**
 * Base of every ad platform adapter: it requests an ad for one ration and reports to its
 * HandsgoCoreListener. One timer ends a request at its timeout, or a loaded ad once it is stale.
 */
public abstract class HandsgoAdapter {

	/** Every adapter built, so that their caches can be cleared together. */
	public static final List<HandsgoAdapter> mogoAdapterList = Collections
			.synchronizedList(new ArrayList<HandsgoAdapter>());

	/** A request that has no result after this many ms has timed out. */
	private static final int REQUEST_TIMEOUT = 30 * 1000;

	protected WeakReference<HandsgoConfigInterface> adsMogoConfigInterfaceReference;

	public HandsgoCoreListener adsMogoCoreListener;

	private final Ration ration;

	private Timer timer;

	public HandsgoAdapter(HandsgoConfigInterface configInterface, Ration ration) {
		this.adsMogoConfigInterfaceReference = new WeakReference<HandsgoConfigInterface>(configInterface);
		this.ration = ration;
		mogoAdapterList.add(this);
	}

	public Ration getRation() {
		return ration;
	}

	/** Starts the request. */
	public abstract void handle();

	/** The ration a click on this ad counts for. */
	public abstract Ration click();

	/** The ad is closed. */
	public abstract void finish();

	/** Starts the request timer; RequestTimeoutTask ends the request at the timeout. */
	protected synchronized void startFullTimer() {
		shoutdownTimer();
		timer = new Timer();
		timer.schedule(new RequestTimeoutTask(this), REQUEST_TIMEOUT);
	}

	/** Cancels and drops the timer. */
	protected synchronized void shoutdownTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/** The request timed out. */
	public void requestTimeOut() {
		shoutdownTimer();
	}

	/** Releases the ad: the timer stops and later reports go nowhere. */
	public void clearCache() {
		shoutdownTimer();
		adsMogoCoreListener = null;
	}

	/** Shows the loaded ad; it can no longer go stale. */
	public void showInterstitialAd() {
		shoutdownTimer();
	}

	/**
	 * Reports the request's result. A loaded ad goes stale after the current config's insc ms
	 * when insc is above 0.
	 */
	protected void sendInterstitialRequestResult(boolean success) {
		shoutdownTimer();
		HandsgoCoreListener listener = adsMogoCoreListener;
		if (listener == null) {
			return;
		}
		if (!success) {
			listener.requestAdFail(null);
			return;
		}
		int insc = 0;
		HandsgoConfigInterface configInterface = adsMogoConfigInterfaceReference.get();
		HandsgoConfigCenter center = configInterface == null ? null : configInterface.getHandsgoConfigCenter();
		HandsgoConfigData data = center == null ? null : center.adsMogoConfigDataList.getCurConfigData();
		if (data != null) {
			insc = data.getExtra().insc;
		}
		if (insc > 0) {
			synchronized (this) {
				timer = new Timer();
				timer.schedule(new StaleTimeoutTask(this), insc);
			}
		}
		listener.requestAdSuccess(null, ration.type);
	}

	/** The loaded ad went stale before it was shown: reported as a failure, which the core refreshes. */
	public void onStaleDatedTimeOut() {
		L.d("AdsMOGO SDK", "ad : " + ration.name + " is stale");
		shoutdownTimer();
		if (adsMogoCoreListener != null) {
			adsMogoCoreListener.requestAdFail(null);
		}
	}

	protected void sendInterstitialShowSucceed() {
		if (adsMogoCoreListener != null) {
			adsMogoCoreListener.onInterstitialShowSucceed();
		}
	}

	protected void sendInterstitialCloseed(boolean isEnd) {
		if (adsMogoCoreListener != null) {
			adsMogoCoreListener.onInterstitialCloseed(isEnd);
		}
	}

	protected void sendInterstitialClickCount() {
		if (adsMogoCoreListener != null) {
			adsMogoCoreListener.onAdClick(getRation());
		}
	}

	/** Pauses a video ad; a video adapter overrides it. */
	public void pauseVideo() {
	}

	/** Resumes a video ad; a video adapter overrides it. */
	public void resumeVideo() {
	}
}
