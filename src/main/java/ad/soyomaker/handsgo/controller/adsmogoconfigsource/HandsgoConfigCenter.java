package ad.soyomaker.handsgo.controller.adsmogoconfigsource;

import android.view.ViewGroup;

import java.util.HashMap;

/**
 * What one ad holder asks for (appid, ad type, country, refresh mode) and the configs it holds.
 */
public class HandsgoConfigCenter {

	/** The RAM cache of configs, keyed by appid + adType + countryCode. */
	public static final HashMap<String, HandsgoConfigData> configCache = new HashMap<String, HandsgoConfigData>();

	/** The configs this center holds; never null. */
	public HandsgoConfigDataList adsMogoConfigDataList = new HandsgoConfigDataList();

	private final String appid;
	private final int adType;
	private final String countryCode;
	private final boolean manualRefresh;
	private ViewGroup view;

	public HandsgoConfigCenter(String appid, int adType, String countryCode, boolean manualRefresh) {
		this.appid = appid;
		this.adType = adType;
		this.countryCode = countryCode;
		this.manualRefresh = manualRefresh;
	}

	public String getAppid() {
		return appid;
	}

	public int getAdType() {
		return adType;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public boolean isManualRefresh() {
		return manualRefresh;
	}

	/** The video ad's root view. */
	public ViewGroup getView() {
		return view;
	}

	public void setView(ViewGroup view) {
		this.view = view;
	}
}
