package ad.soyomaker.handsgo.itl;

import ad.soyomaker.handsgo.adapter.HandsgoAdapter;
import ad.soyomaker.handsgo.adapter.HandsgoCustomEventPlatformEnum;
import ad.soyomaker.handsgo.controller.adsmogoconfigsource.HandsgoConfigCenter;
import ad.soyomaker.handsgo.controller.adsmogoconfigsource.HandsgoConfigData;
import ad.soyomaker.handsgo.model.PlatformInfo;
import ad.soyomaker.handsgo.model.obj.Ration;
import ad.soyomaker.handsgo.util.AdsLogger;
import ad.soyomaker.handsgo.util.HandsgoUtilTool;

import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Rotates through the config's rations until an adapter loads an ad, and shows, closes and
 * refreshes it. Every state change and listener call runs on the interstitial's handler.
 */
final class HandsgoInterstitialCore implements HandsgoCoreListener {

	/** True when no request is running. */
	public boolean requestFinished = true;

	private final HandsgoInterstitial interstitial;
	private HandsgoAdapter adapter;
	private List<Ration> rations = new ArrayList<Ration>();
	private int index;
	private boolean ready;
	private boolean wait;
	private HandsgoInterstitialStateListener stateListener;

	HandsgoInterstitialCore(HandsgoInterstitial interstitial) {
		this.interstitial = interstitial;
	}

	/** Runs at once on the handler's thread, else posts to the handler. */
	private void onHandler(Runnable runnable) {
		if (Looper.myLooper() == interstitial.handler.getLooper()) {
			runnable.run();
		} else {
			interstitial.handler.post(runnable);
		}
	}

	/** Drops the current adapter and requests again from the config's first ration. */
	void startRotate() {
		onHandler(new Runnable() {
			public void run() {
				clearAdapter();
				ready = false;
				requestFinished = false;
				index = 0;
				HandsgoConfigData data = interstitial.configCenter.adsMogoConfigDataList.getCurConfigData();
				rations = data == null ? new ArrayList<Ration>() : new ArrayList<Ration>(data.getRationList());
				requestNext();
			}
		});
	}

	/** Builds and starts the next ration's adapter; with none left the request failed. */
	private void requestNext() {
		while (index < rations.size()) {
			HandsgoAdapter next = buildAdapter(rations.get(index++));
			if (next != null) {
				adapter = next;
				next.adsMogoCoreListener = this;
				next.handle();
				return;
			}
		}
		requestFinished = true;
		if (interstitial.getListener() != null) {
			interstitial.getListener().onInterstitialFailed();
		}
	}

	/**
	 * The app's custom class for a HandsgoCustomEventPlatformEnum name, else the platform's
	 * interstitial adapter (SDK, else API); null when the class can't be built.
	 */
	private HandsgoAdapter buildAdapter(Ration ration) {
		String className;
		try {
			className = "ad.soyomaker.handsgo.adapter."
					+ HandsgoCustomEventPlatformEnum.valueOf(ration.name).name();
		} catch (Exception e) {
			PlatformInfo info = HandsgoUtilTool.getPlatformInfo(ration.type);
			className = TextUtils.isEmpty(info.interstitialSdkAdapter) ? info.interstitialApiAdapter
					: info.interstitialSdkAdapter;
		}
		try {
			return (HandsgoAdapter) Class.forName(className)
					.getConstructor(HandsgoConfigInterface.class, Ration.class)
					.newInstance(interstitial, ration);
		} catch (Throwable e) {
			AdsLogger.e("AdsMOGO SDK", "adapter " + className + " can't be built: " + e);
			return null;
		}
	}

	private void clearAdapter() {
		if (adapter != null) {
			adapter.clearCache();
			adapter = null;
		}
	}

	private void setWait(boolean isWait) {
		if (wait != isWait) {
			wait = isWait;
			if (stateListener != null) {
				stateListener.onInterstitialStateChanged(isWait);
			}
		}
	}

	/** Shows a ready ad; when none is ready, waits for one if isWait. */
	void show(final boolean isWait) {
		onHandler(new Runnable() {
			public void run() {
				if (ready && adapter != null) {
					ready = false;
					setWait(false);
					adapter.showInterstitialAd();
				} else {
					setWait(isWait);
				}
			}
		});
	}

	/** Requests an ad when none is running or ready, then shows it. */
	void showMogo(final boolean isWait) {
		onHandler(new Runnable() {
			public void run() {
				if (requestFinished && !ready) {
					startRotate();
				}
				show(isWait);
			}
		});
	}

	boolean isWait() {
		return wait;
	}

	void cancel(final boolean isWait) {
		onHandler(new Runnable() {
			public void run() {
				setWait(isWait);
			}
		});
	}

	void setStateListener(HandsgoInterstitialStateListener listener) {
		this.stateListener = listener;
	}

	/** The app closes the ad. */
	void close() {
		onHandler(new Runnable() {
			public void run() {
				if (adapter != null) {
					adapter.finish();
				}
				clearAdapter();
				ready = false;
				if (interstitial.getListener() != null) {
					interstitial.getListener().onInterstitialAutomaticClosingCloseed();
				}
			}
		});
	}

	/** A ready ad was made for the old activity: a new rotation. */
	void onActivityChanged() {
		startRotate();
	}

	void pauseVideo() {
		if (adapter != null) {
			adapter.pauseVideo();
		}
	}

	void resumeVideo() {
		if (adapter != null) {
			adapter.resumeVideo();
		}
	}

	public void requestAdSuccess(ViewGroup adView, int adType) {
		onHandler(new Runnable() {
			public void run() {
				ready = true;
				requestFinished = true;
				if (interstitial.getListener() != null) {
					interstitial.getListener().onInterstitialReady();
				}
				if (wait) {
					show(true);
				}
			}
		});
	}

	public void requestAdFail(ViewGroup adView) {
		onHandler(new Runnable() {
			public void run() {
				if (ready) {
					// The loaded ad went stale unshown: refreshed as after a close, unless the app refreshes.
					if (!isManualRefresh()) {
						startRotate();
					}
					return;
				}
				requestFinished = false;
				clearAdapter();
				requestNext();
			}
		});
	}

	public void onInterstitialShowSucceed() {
		onHandler(new Runnable() {
			public void run() {
				if (interstitial.getListener() != null) {
					interstitial.getListener().onInterstitialShow();
				}
			}
		});
	}

	public void onInterstitialCloseed(final boolean isEnd) {
		onHandler(new Runnable() {
			public void run() {
				if (interstitial.getListener() != null) {
					if (isEnd) {
						interstitial.getListener().onInterstitialEnd();
					} else {
						interstitial.getListener().onInterstitialCloseed();
					}
				}
				clearAdapter();
				if (!isManualRefresh()) {
					startRotate();
				}
			}
		});
	}

	public void onAdClick(Ration ration) {
		onHandler(new Runnable() {
			public void run() {
				if (interstitial.getListener() != null) {
					interstitial.getListener().onInterstitialClick();
				}
			}
		});
	}

	/** Manual refresh mode: the manual flag with insc of at least 30000, as HandsgoInterstitial reads it. */
	private boolean isManualRefresh() {
		HandsgoConfigCenter center = interstitial.configCenter;
		HandsgoConfigData data = center == null ? null : center.adsMogoConfigDataList.getCurConfigData();
		return center != null && center.isManualRefresh() && data != null && data.getExtra().insc >= 30000;
	}
}
