package ad.soyomaker.handsgo.itl;

import ad.soyomaker.handsgo.model.obj.Ration;

import android.view.ViewGroup;

/**
 * What an adapter reports to: the outcome of its request, the show, the close and the click.
 */
public interface HandsgoCoreListener {
	public void requestAdSuccess(ViewGroup adView, int adType);
	public void requestAdFail(ViewGroup adView);
	public void onInterstitialShowSucceed();
	public void onInterstitialCloseed(boolean isEnd);
	public void onAdClick(Ration ration);
}
