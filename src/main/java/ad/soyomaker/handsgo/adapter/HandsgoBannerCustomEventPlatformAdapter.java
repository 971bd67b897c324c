/*
 * Base for a developer-written banner source. handle starts the inherited full timer and then
 * calls the subclass's startRequestBannerAd. The subclass later passes its view to addAdView and
 * reports the outcome through notifyAdsmogoAdRequestAdSuccess or notifyAdsmogoAdRequestAdFail.
 * Every outcome, including requestTimeOut, goes through notifyBannerResult, which stops the timer,
 * tells the core listener and then drops that listener, so only the first reported result reaches
 * it. The stored adView is shared between addAdView and the result callbacks, and per-source
 * settings come from the ration key parsed as JSON.
 */
package ad.soyomaker.handsgo.adapter;

import ad.soyomaker.handsgo.itl.HandsgoConfigInterface;
import ad.soyomaker.handsgo.model.obj.Ration;
import ad.soyomaker.handsgo.util.L;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 *
 * 开发者自定义BannerAdapter函数
 *
 */
public abstract class HandsgoBannerCustomEventPlatformAdapter extends
		HandsgoAdapter {

	/**
	 * banner
	 */
	private ViewGroup adView = null;

	/**
	 * 构造函数
	 *
	 * @param adsMogoConfigInterfaceCrossReference
	 *            各接口配置类接口
	 * @param ration
	 *            各渠道账户信息
	 *
	 */
	public HandsgoBannerCustomEventPlatformAdapter(
			HandsgoConfigInterface adsMogoConfigInterfaceCrossReference,
			Ration ration) {

		super(adsMogoConfigInterfaceCrossReference, ration);

		L.d("AdsMOGO SDK", "HandsgoBannerCustomEventPlatform start,name:" + ration.name);

	}

	/**
	 * 开发者启动广告接口函数
	 */
	@Override
	public void handle() {

		// Started first so the timer covers the whole subclass request, including any work done
		// synchronously inside startRequestBannerAd.
		startFullTimer();

		L.d("AdsMOGO SDK", "HandsgoBannerCustomEventPlatform startRequestBannerAd");

		startRequestBannerAd();

	}

	/**
	 * 广告点击事件
	 *
	 * @return 当前渠道账户信息
	 */
	@Override
	public Ration click() {

		return getRation();

	}

	/**
	 * 广告关闭函数
	 */
	@Override
	public void finish() {

	}

	/**
	 * 释放当前广告资源函数
	 */
	@Override
	public void clearCache() {

		L.d("AdsMOGO SDK",
				"HandsgoBannerCustomEventPlatform onFinishClearCache");

		// The inherited state is cleared before the subclass hook onFinishClearCache releases its
		// own objects.
		super.clearCache();

		onFinishClearCache();

	}

	/**
	 * 广告请求界面结果通知
	 *
	 * @param result
	 *            请求是否成功
	 */
	private void notifyBannerResult(boolean result) {

		// The timer is stopped on every call, even when the listener is already gone and nothing
		// is reported.
		shoutdownTimer();

		Activity activity = getHandsgoActivity();

		// Nothing is reported when the activity is gone or finishing, or when a result was already
		// delivered, because the listener is cleared below.
		if (activity != null && !activity.isFinishing() && adsMogoCoreListener != null) {

			if (!result) {

				adsMogoCoreListener.requestAdFail(adView);

			} else {

				adsMogoCoreListener.requestAdSuccess(adView, getRation().type);

			}

			// Clearing the listener makes the first result final: a late timeout after a success,
			// or a second failure, finds it null and is dropped.
			adsMogoCoreListener = null;

		}

	}

	/**
	 * 开发者获取当前配置参数
	 *
	 * @param key
	 *            查询关键字
	 * @return 查询结果
	 */
	private String readAppIdFromKey(String key) {

		L.d("AdsMOGO SDK",
				"HandsgoBannerCustomEventPlatform getAPPID");
		String appId = "";

		try {

			// The ration key must hold a JSON object. A null ration, non-JSON text or a missing
			// name throws and leaves the empty string. For example, a key of {"APPID-1":"x"} read
			// through getAPPID_2 returns "".
			JSONObject object = new JSONObject(getRation().key);
			appId = object.getString(key);

		} catch (Exception e) {

			L.e("AdsMOGO SDK",
					"CustomEventPlatform getAPPID error:" + e.getMessage());

		}

		return appId;

	}

	/**
	 * 当前开发者广告请求超时函数
	 */
	@Override
	public void requestTimeOut() {

		super.requestTimeOut();

		L.e("AdsMOGO SDK", "ad : " + getAdsPlatformName() + " time out");

		notifyBannerResult(false);

	}

	/**
	 * 开发者请求成功后，添加广告结果函数
	 *
	 * @param bannerView
	 *            广告界面
	 */
	public void addAdView(ViewGroup bannerView) {

		L.d("AdsMOGO SDK", "HandsgoBannerCustomEventPlatform adView:" + bannerView);

		// Stored before the layout check so that a failure reported below still passes this view
		// to requestAdFail.
		this.adView = bannerView;

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		// Wrap-content size, centered by the CENTER_IN_PARENT rule.
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

		HandsgoConfigInterface adsMogoLayout = adsMogoConfigInterfaceReference
				.get();

		// The config interface is held through a weak reference. If it has been collected, the
		// view has nowhere to go, so the request is reported as failed.
		if (adsMogoLayout == null) {

			notifyBannerResult(false);

			return;

		}

		// Adding the view does not report success; the subclass must still call
		// notifyAdsmogoAdRequestAdSuccess.
		adsMogoLayout.addMogoView(bannerView, layoutParams);

	}

	/**
	 * 开发者获取当前广告参数1
	 *
	 * @return 当前广告参数1
	 */
	public String getAPPID_1() {

		L.d("AdsMOGO SDK",
				"HandsgoBannerCustomEventPlatform getAPPID_1");

		return readAppIdFromKey("APPID-1");

	}

	/**
	 * 开发者获取当前广告参数2
	 *
	 * @return 当前广告参数2
	 */
	public String getAPPID_2() {

		L.d("AdsMOGO SDK",
				"HandsgoBannerCustomEventPlatform getAPPID_2");

		return readAppIdFromKey("APPID-2");

	}

	/**
	 * 获取Handsgo当前Activity
	 *
	 * @return 当前Activity
	 */
	protected Activity getHandsgoActivity() {

		L.d("AdsMOGO SDK",
				"HandsgoBannerCustomEventPlatform getHandsgoActivity");

		HandsgoConfigInterface adsMogoLayout = adsMogoConfigInterfaceReference
				.get();

		// notifyBannerResult would call back into this method, so only stop the timer here
		if (adsMogoLayout == null) {

			shoutdownTimer();

			return null;

		}

		WeakReference<Activity> weakReference = adsMogoLayout
				.getActivityReference();

		if (weakReference == null) {

			shoutdownTimer();

			return null;

		}

		Activity activity = weakReference.get();

		if (activity == null) {

			shoutdownTimer();

			return null;

		}

		return activity;

	}

	/**
	 * 获取当前广告平台名称
	 *
	 * @return 当前平台名称
	 */
	protected String getAdsPlatformName() {

		// Stays empty when there is no ration, so the timeout log still prints.
		String adsPlatformName = "";

		if (getRation() != null) {

			adsPlatformName = getRation().name;

		}

		L.d("AdsMOGO SDK",
				"HandsgoBannerCustomEventPlatform getAdsPlatformName:"
						+ adsPlatformName);

		return adsPlatformName;

	}

	/**
	 * 广告请求失败通知
	 */
	protected void notifyAdsmogoAdRequestAdFail() {

		L.d("AdsMOGO SDK",
				"HandsgoBannerCustomEventPlatform notifyAdsmogoAdRequestAdFail");

		notifyBannerResult(false);

	}

	/**
	 * 广告请求成功通知
	 */
	protected void notifyAdsmogoAdRequestAdSuccess() {

		L.d("AdsMOGO SDK",
				"HandsgoBannerCustomEventPlatform notifyAdsmogoAdRequestAdSuccess");

		// Success is only reported after addAdView has stored a view. Otherwise the call returns
		// without reporting and without stopping the timer.
		if (adView == null) {
			return;
		}

		notifyBannerResult(true);

	}

	/**
	 * 开发者开始请求Banner广告
	 */
	public abstract void startRequestBannerAd();

	/**
	 * 开发者执行广告释放
	 */
	public abstract void onFinishClearCache();

}
