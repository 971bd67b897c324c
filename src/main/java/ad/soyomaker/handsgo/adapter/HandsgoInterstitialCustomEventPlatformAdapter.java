/*
 * Base for a developer-written interstitial source. handle starts the inherited full timer and
 * calls startRequestInterstitialAd, showInterstitialAd calls startShowInterstitialAd, and the
 * subclass reports back through the notifyAdsmogo methods, which forward to the inherited send
 * calls. After a show succeeds, a 90-second closeTimer runs InterstitialCloseTask, which reports a
 * close. The closeTimer is the shared state: the close notice, that task and clearCache each
 * cancel it, and a new one is only created after the old one is cancelled, so at most one is
 * pending. Configuration values come from the ration key parsed as JSON.
 */
package ad.soyomaker.handsgo.adapter;

import ad.soyomaker.handsgo.itl.HandsgoConfigInterface;
import ad.soyomaker.handsgo.model.obj.Ration;
import ad.soyomaker.handsgo.util.L;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Timer;

import org.json.JSONObject;

/**
 *
 * 开发者自定义InterstitialAdapter函数
 *
 */

public abstract class HandsgoInterstitialCustomEventPlatformAdapter extends
		HandsgoAdapter {

	/**
	 * 自动关闭定时器
	 */
	private Timer closeTimer = null;

	/**
	 * 构造函数
	 *
	 * @param adsMogoConfigInterfaceCrossReference
	 *            各接口配置类接口
	 * @param ration
	 *            各渠道账户信息
	 *
	 */
	public HandsgoInterstitialCustomEventPlatformAdapter(
			HandsgoConfigInterface adsMogoConfigInterfaceCrossReference,
			Ration ration) {

		super(adsMogoConfigInterfaceCrossReference, ration);

		L.d("AdsMOGO SDK", "HandsgoInterstitialCustomEventPlatform start,name:"
				+ ration.name);

	}

	/**
	 * 开发者启动处理函数
	 */
	@Override
	public void handle() {

		startFullTimer();

		L.d("AdsMOGO SDK", "HandsgoInterstitialCustomEventPlatform startRequestInterstitialAd");

		startRequestInterstitialAd();

	}

	/**
	 * 点击事件
	 */
	@Override
	public Ration click() {

		// Returns null rather than the ration; clicks are counted through notifyAdsmogoAdClicked
		// instead.
		return null;

	}

	/**
	 * 广告活动关闭
	 */
	@Override
	public void finish() {

	}

	/**
	 * 显示全屏广告
	 */
	@Override
	public void showInterstitialAd() {

		L.d("AdsMOGO SDK", "HandsgoInterstitialCustomEventPlatform startShowInterstitialAd");

		// The inherited show step runs before the subclass shows its own view.
		super.showInterstitialAd();

		startShowInterstitialAd();

	}

	/**
	 * 清理广告对象
	 */
	@Override
	public void clearCache() {

		L.d("AdsMOGO SDK",
				"HandsgoInterstitialCustomEventPlatform onFinishClearCache");

		// A pending close timer would report a close for the cleared ad.
		cancelCloseTimer();

		super.clearCache();

		onFinishClearCache();

	}

	/**
	 * 请求数据接口
	 */
	public abstract void startRequestInterstitialAd();

	/**
	 * 显示全屏页面接口
	 */
	public abstract void startShowInterstitialAd();

	/**
	 * 清理各对象资源接口
	 */
	public abstract void onFinishClearCache();

	/**
	 * 获取当前账户配置解析
	 *
	 * @param key
	 *            从指定key里获取数据
	 * @return 获取结果
	 */
	private String readAppIdFromKey(String key) {

		L.d("AdsMOGO SDK",
				"HandsgoInterstitialCustomEventPlatform getAPPID");

		String appId = "";

		try {

			// A null ration, non-JSON text or a missing name throws here, and the method then
			// returns the empty string.
			JSONObject object = new JSONObject(getRation().key);

			appId = object.getString(key);

		} catch (Exception e) {

			L.e("AdsMOGO SDK",
					"CustomEventPlatform getAPPID error:" + e.getMessage());

		}

		return appId;

	}

	/**
	 * 广告请求超时
	 */
	@Override
	public void requestTimeOut() {

		super.requestTimeOut();

		L.e("AdsMOGO SDK", "ad : " + getAdsPlatformName() + " time out");

		// A timeout is reported the same way as a failed request.
		sendInterstitialRequestResult(false);

	}

	/**
	 * 取消自动关闭定时器
	 */
	final void cancelCloseTimer() {

		L.d("AdsMOGO SDK",
				"HandsgoInterstitialCustomEventPlatform shoutdownColseedTimer");

		// Package-private and final so InterstitialCloseTask can call it. A second call finds the
		// field null and does nothing.
		if (closeTimer != null) {

			closeTimer.cancel();

			closeTimer = null;

		}

	}

	/**
	 * 获取当前配置参数1
	 *
	 * @return 当前配置参数1
	 */
	public String getAPPID_1() {

		L.d("AdsMOGO SDK",
				"HandsgoInterstitialCustomEventPlatform getAPPID_1");

		return readAppIdFromKey("APPID-1");

	}

	/**
	 * 获取当前配置参数2
	 *
	 * @return 当前配置参数2
	 */
	public String getAPPID_2() {

		L.d("AdsMOGO SDK",
				"HandsgoInterstitialCustomEventPlatform getAPPID_2");

		return readAppIdFromKey("APPID-2");

	}

	/**
	 * 获取当前Activity
	 *
	 * @return 当前Activity
	 */
	protected Activity getCurrActivity() {

		L.d("AdsMOGO SDK",
				"HandsgoInterstitialCustomEventPlatform getHandsgoActivity");

		HandsgoConfigInterface adsMogoLayout = adsMogoConfigInterfaceReference
				.get();

		// Unlike the banner base, a missing layout, reference or activity returns null without
		// stopping the timer.
		if (adsMogoLayout == null) {

			return null;

		}

		WeakReference<Activity> weakReference = adsMogoLayout
				.getActivityReference();

		if (weakReference == null) {

			return null;

		}

		Activity activity = weakReference.get();

		if (activity == null) {

			return null;

		}

		return activity;

	}

	/**
	 * 获取当前平台名称
	 *
	 * @return 当前平台名称
	 */
	protected String getAdsPlatformName() {

		String adsPlatformName = "";

		if (getRation() != null) {

			adsPlatformName = getRation().name;

		}

		L.d("AdsMOGO SDK",
				"HandsgoInterstitialCustomEventPlatform getAdsPlatformName:"
						+ adsPlatformName);

		return adsPlatformName;

	}

	/**
	 * 通知Handsgo用户点击广告回调
	 */
	protected void notifyAdsmogoAdClicked() {

		L.d("AdsMOGO SDK",
				"HandsgoInterstitialCustomEventPlatform notifyAdsmogoAdClicked");

		sendInterstitialClickCount();

	}

	/**
	 * 通知handsgo用户关闭界面回调
	 */
	protected void notifyAdsmogoAdCloseed() {

		L.d("AdsMOGO SDK",
				"HandsgoInterstitialCustomEventPlatform notifyAdsmogoAdCloseed");

		// Cancelled first so the timer task cannot report a second close after the subclass has
		// reported this one.
		cancelCloseTimer();

		sendInterstitialCloseed(false);

	}

	/**
	 * 通知Handsgo广告请求失败
	 */
	protected void notifyAdsmogoAdRequestAdFail() {

		L.d("AdsMOGO SDK",
				"HandsgoInterstitialCustomEventPlatform notifyAdsmogoAdRequestAdFail");

		sendInterstitialRequestResult(false);

	}

	/**
	 * 通知handsgo用户请求界面成功
	 */
	protected void notifyAdsmogoAdRequestAdSuccess() {

		L.d("AdsMOGO SDK",
				"HandsgoInterstitialCustomEventPlatform notifyAdsmogoAdRequestAdSuccess");

		sendInterstitialRequestResult(true);

	}

	/**
	 * 通知handsgo用户显示界面成功
	 */
	protected void notifyAdsmogoAdShowSuccess() {

		// Show success is reported before the close timer is armed.
		sendInterstitialShowSucceed();

		L.d("AdsMOGO SDK", "HandsgoInterstitialCustomEventPlatform startColseedTimer");

		// Any earlier timer is cancelled, so two show reports in a row leave only one pending
		// close.
		cancelCloseTimer();

		closeTimer = new Timer();

		// 90 * 1000 ms is 90 seconds. If nothing has cancelled the timer by then, the task reports
		// the ad as closed.
		closeTimer.schedule(new InterstitialCloseTask(this), 90 * 1000);

	}

}
