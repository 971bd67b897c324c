package ad.soyomaker.handsgo.itl;

/**
 * What an app hears of its interstitial: the config is in, an ad is ready or failed, shown or
 * clicked, and the close callbacks of HandsgoInterstitialCloseedListener.
 */
public interface HandsgoInterstitialListener extends HandsgoInterstitialCloseedListener {
	public void onInitFinish();
	public void onInterstitialReady();
	public void onInterstitialFailed();
	public void onInterstitialShow();
	public void onInterstitialClick();
}
