package ad.soyomaker.handsgo.model;

/**
 * One ad platform's adapter class names and type flags, as HandsgoUtilTool.getPlatformInfo fills
 * them.
 */
public class PlatformInfo {
	public int bannerType;
	public String bannerApiAdapter;
	public String bannerSdkAdapter;
	public int interstitialType;
	public String interstitialApiAdapter;
	public String interstitialSdkAdapter;
	public int videoType;
	public String videoApiAdapter;
	public String videoSdkAdapter;
	public int splashType;
	public String splashApiAdapter;
	public String splashSdkAdapter;
	public int refreshFlag;
	public int videoFlag;
}
