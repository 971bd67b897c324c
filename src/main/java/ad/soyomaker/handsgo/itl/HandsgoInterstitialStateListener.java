package ad.soyomaker.handsgo.itl;

/**
 * Hears each change of whether a show waits for the ad to be ready.
 */
public interface HandsgoInterstitialStateListener {
	public void onInterstitialStateChanged(boolean isWait);
}
