package ad.soyomaker.handsgo.adapter;

import ad.soyomaker.handsgo.itl.HandsgoConfigInterface;
import ad.soyomaker.handsgo.model.obj.Ration;

/**
 * The example app's own ad platform: it "loads" an ad at once and shows it.
 */
public class HandsgoCustomEventPlatform_1 extends HandsgoInterstitialCustomEventPlatformAdapter {

	/** The adapter showing now, so that the example can play the user. */
	public static HandsgoCustomEventPlatform_1 current;

	public HandsgoCustomEventPlatform_1(HandsgoConfigInterface configInterface, Ration ration) {
		super(configInterface, ration);
		current = this;
	}

	@Override
	public void startRequestInterstitialAd() {
		System.out.println("   [app's adapter] requesting an ad with APPID-1 = " + getAPPID_1());
		notifyAdsmogoAdRequestAdSuccess();
	}

	@Override
	public void startShowInterstitialAd() {
		System.out.println("   [app's adapter] showing its ad on " + getCurrActivity().getClass().getSimpleName());
		notifyAdsmogoAdShowSuccess();
	}

	@Override
	public void onFinishClearCache() {
		System.out.println("   [app's adapter] released");
	}

	public void userClicks() {
		notifyAdsmogoAdClicked();
	}

	public void userCloses() {
		notifyAdsmogoAdCloseed();
	}
}
