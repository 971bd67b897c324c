/*
 * Builds the interstitial's config center off the caller's thread, runs a chain of config sources
 * and, when the center then holds at least one config, hands control back by posting isReadyLoadAd
 * to the interstitial's handler. The center is shared state: it is stored on the interstitial
 * before any source runs, and the final check reads its adsMogoConfigDataList.
 */
package ad.soyomaker.handsgo.itl;

import ad.soyomaker.handsgo.controller.adsmogoconfigsource.ConfigSourceBase;
import ad.soyomaker.handsgo.controller.adsmogoconfigsource.HandsgoConfigCenter;
import ad.soyomaker.handsgo.controller.adsmogoconfigsource.OfflineConfigSource;
import ad.soyomaker.handsgo.controller.adsmogoconfigsource.source.RamConfigSource;
import ad.soyomaker.handsgo.controller.adsmogoconfigsource.source.RomConfigSource;
import ad.soyomaker.handsgo.controller.adsmogoconfigsource.source.ServiceConfigSource;
import ad.soyomaker.handsgo.util.AdsLogger;

import android.view.ViewGroup;

import java.util.Locale;

/**
 * Loads the interstitial's fullscreen config through RAM, disk, the service and the offline
 * asset, then hands over to isReadyLoadAd on the interstitial's handler.
 */
final class InterstitialLoadTask implements Runnable {

	private final HandsgoInterstitial interstitial;
	private final HandsgoConfigInterface configInterface;
	private final String appid;
	private final boolean isManualRefresh;
	private final ViewGroup rootViewGroup;

	InterstitialLoadTask(HandsgoInterstitial interstitial, HandsgoConfigInterface configInterface,
			String appid, boolean isManualRefresh, int adType, ViewGroup rootViewGroup) {
		this.interstitial = interstitial;
		this.configInterface = configInterface;
		this.appid = appid;
		this.isManualRefresh = isManualRefresh;
		this.rootViewGroup = rootViewGroup;
	}

	@Override
	public void run() {
		HandsgoConfigCenter configCenter = new HandsgoConfigCenter(appid, 128,
				Locale.getDefault().getCountry(), isManualRefresh);
		configCenter.setView(rootViewGroup);
		// Stored before the chain runs, so the interstitial already holds this center during the
		// refresh and when isReadyLoadAd is later called.
		interstitial.configCenter = configCenter;

		// Sources are linked through nextSource in the order RAM, disk, service, offline, and only
		// the head is called here.
		ConfigSourceBase head = new RamConfigSource(configInterface);
		head.nextSource = new RomConfigSource(configInterface);
		head.nextSource.nextSource = new ServiceConfigSource(configInterface);
		head.nextSource.nextSource.nextSource = new OfflineConfigSource(configInterface);
		head.refreshConfig();

		if (configCenter.adsMogoConfigDataList.size() > 0) {
			interstitial.handler.post(new Runnable() {
				@Override
				public void run() {
					interstitial.isReadyLoadAd();
				}
			});
		} else {
			// With an empty list only this log is written, and no callback reaches the
			// interstitial or the app.
			AdsLogger.e("AdsMOGO SDK", "no interstitial config found for appid " + appid);
		}
	}
}
