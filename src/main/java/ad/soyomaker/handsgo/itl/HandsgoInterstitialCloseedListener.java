package ad.soyomaker.handsgo.itl;

/**
 * 声明插屏广告回调接口
 *
 */
public interface HandsgoInterstitialCloseedListener {
	/**
	 * 用户点击插屏关闭时回调
	 */
	public abstract void onInterstitialCloseed();
	/**
	 * 插屏广告播放结束时回调
	 */
	public abstract void onInterstitialEnd();  
	/**
	 * 插屏自动关闭时回调
	 */
	public abstract void onInterstitialAutomaticClosingCloseed();
	
	
}
