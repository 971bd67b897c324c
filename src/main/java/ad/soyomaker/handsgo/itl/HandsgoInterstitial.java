/*
 * Entry point for interstitial ads (ad type 1) and video ads (ad type 3). The constructor finds
 * the topmost parent activity and checks that the web view activity and two services are declared
 * in the manifest. It then schedules an InterstitialLoadTask at once. When config info is ready,
 * isReadyLoadAd creates the HandsgoInterstitialCore and starts rotation unless manual-refresh mode
 * applies. The public show, cancel, close and video methods forward to that core and do nothing
 * before it exists.
 */
package ad.soyomaker.handsgo.itl;

import ad.soyomaker.handsgo.adapter.HandsgoAdapter;
import ad.soyomaker.handsgo.av.HandsgoWebView;
import ad.soyomaker.handsgo.controller.adsmogoconfigsource.HandsgoConfigCenter;
import ad.soyomaker.handsgo.controller.service.CountService;
import ad.soyomaker.handsgo.controller.service.UpdateService;
import ad.soyomaker.handsgo.util.AdCleaner;
import ad.soyomaker.handsgo.util.AdsLogger;
import ad.soyomaker.handsgo.util.HandsgoUtil;
import ad.soyomaker.handsgo.util.HandsgoUtilTool;
import ad.soyomaker.handsgo.util.TaskScheduler;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public class HandsgoInterstitial implements HandsgoConfigInterface {

	/**
	 * A Handler built with no Looper argument binds to the Looper of the thread that constructs
	 * this object.
	 */
	public final Handler handler = new Handler();
	public final TaskScheduler scheduler = new TaskScheduler();

	/**
	 * Read by isReadyLoadAd, refreshAd and changeCurrentVideoViewGroup; each of them handles a
	 * null value.
	 */
	public HandsgoConfigCenter configCenter;

	/**
	 * Created in isReadyLoadAd; until then every method that forwards to it returns without
	 * effect.
	 */
	private HandsgoInterstitialCore core;

	/**
	 * Holds the topmost parent activity weakly, so keeping this ad object does not keep that
	 * activity alive.
	 */
	public WeakReference activityReference;

	/**
	 * Set to true only in isReadyLoadAd; refreshAd refuses to run while it is false.
	 */
	private boolean infoFinished = false;
	private HandsgoInterstitialListener listener;

	/**
	 * Static, so it is shared by all instances: ConfigInfoTask is scheduled once per class load,
	 * however many instances are created.
	 */
	private static boolean firstLoad=true;// 仅首次加载时执行配置任务
	
	/**
	 * Buffers a state listener set before the core exists; isReadyLoadAd hands it to the core when
	 * it creates it.
	 */
	private HandsgoInterstitialStateListener stateListener;
	public boolean getSateIsWait(){
		if(core!=null)
			return core.isWait();
		else
			return false;
	}
	/**
	 * Once the core exists the listener goes straight to it and this field is not updated.
	 */
	public void setHandsgoInterstitialStateListener(
			HandsgoInterstitialStateListener listener) {
		if(core!=null)core.setStateListener(listener);
		else
			this.stateListener=listener;
	}

	/**
	 * 视频广告构造函数
	 */
	public HandsgoInterstitial(Activity activity, String appid,
			ViewGroup rootViewGroup, boolean isManualRefresh) {
		// Ad type 3 is the video path and keeps the caller's view group.
		initInterstitial(activity, appid, isManualRefresh,
				3, rootViewGroup);
	}

	/**
	 * 插屏广告构造函数
	 */
	public HandsgoInterstitial(Activity activity, String appid,
			boolean isManualRefresh) {
		AdsLogger.i("AdsMOGO SDK", "HandsgoInterstitial isManualRefresh："
				+ isManualRefresh);
		// Ad type 1 is the plain interstitial path, with no root view group.
		initInterstitial(activity, appid, isManualRefresh,
				1, null);
	}

	/**
	 * 请求插屏广告数据
	 * 
	 */

	private void initInterstitial(Activity activity, String appid,
			boolean isManualRefresh, int adType, ViewGroup rootViewGroup) {
		AdsLogger.i("AdsMOGO SDK", "HandsgoInterstitial isManualRefresh："
				+ isManualRefresh);
		// 取最顶层的父Activity，失败时使用原Activity
		Activity rootActivity = activity;
		// Walks up the parent chain so nested child activities resolve to their host; any
		// exception falls back to the given activity.
		try {
			while (rootActivity.isChild()) {
				rootActivity = rootActivity.getParent();
			}
		} catch (Exception e) {
			rootActivity = activity;
		}

		if (adType == 3) {
			AdsLogger
					.d_developer("AdsMOGO SDK",
							"Welcome to use MogoVideo SDK 1.5.2\nYour appId is " + appid);
		} else if (adType == 1) {
			AdsLogger.d_developer("AdsMOGO SDK",
					"Welcome to use MogoInterstitial SDK 1.5.2\nYour appId is " + appid);
		}

		AdsLogger.d("AdsMOGO SDK", "Internal version number :326");

		activityReference = new WeakReference(rootActivity);
		if (activity != null) {
			try {
				// A null resolveActivity result means HandsgoWebView is not declared in the
				// manifest; this only logs and shows a toast, and setup continues.
				Intent intent = new Intent(activity, HandsgoWebView.class);
				ResolveInfo resolveInfo = activity.getPackageManager()
						.resolveActivity(intent, 0);
				if (resolveInfo == null) {
					Log.e("AdsMOGO SDK",
							"You havn't register HandsgoWebView at AndroidManifest");
					Log.e("AdsMOGO SDK",
							"You havn't register HandsgoWebView at AndroidManifest");
					Log.e("AdsMOGO SDK",
							"You havn't register HandsgoWebView at AndroidManifest");
					Log.e("AdsMOGO SDK",
							"You havn't register HandsgoWebView at AndroidManifest");
					Log.e("AdsMOGO SDK",
							"You havn't register HandsgoWebView at AndroidManifest");
					Log.e("AdsMOGO SDK",
							"You havn't register HandsgoWebView at AndroidManifest");
					Toast.makeText(activity,
							"You havn't register HandsgoWebView at AndroidManifest",
							Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {

			}
		}
		// cpaServiceState becomes "0" only when both UpdateService and CountService resolve, and
		// "1" otherwise; it is a static field shared by all instances.
		Intent intentUS = new Intent(activity, UpdateService.class);
		Intent intentCS = new Intent(activity, CountService.class);
		if (activity.getPackageManager().resolveService(intentUS, 0) != null
				&& activity.getPackageManager().resolveService(intentCS, 0) != null) {
			AdsLogger.d("AdsMOGO SDK", "cpaServiec  is  configured");
			HandsgoUtil.cpaServiceState = "0";
		} else {
			AdsLogger.e("AdsMOGO SDK", "cpaServiec  is not configured");
			HandsgoUtil.cpaServiceState = "1";
		}

		// Zero delay starts the config load as soon as the scheduler can run it; this instance is
		// passed in both of the first two arguments.
		scheduler.schedule(new InterstitialLoadTask(this, this, appid,
				isManualRefresh, adType, rootViewGroup), 0, TimeUnit.SECONDS);
	    HandsgoUtilTool.checkBaiduSdkVersion(activity);
	    
	}

	public void setHandsgoInterstitialListener(
			HandsgoInterstitialListener listener) {
		this.listener = listener;
	}

	public final HandsgoInterstitialListener getListener() {
		return listener;
	}

	/**
	 * 配置请求完成后加载插屏轮换
	 */
	public void isReadyLoadAd() {
		AdsLogger.i("AdsMOGO SDK", "getInfo finish");
		// Guarded by the static flag, so a second instance skips ConfigInfoTask.
		if(firstLoad)// 仅首次加载时执行配置任务
		{
			firstLoad=false;
			scheduler.schedule(new ConfigInfoTask(this), 0,TimeUnit.SECONDS);
		}
		infoFinished = true;
		if (listener != null) {
			listener.onInitFinish();
		}
		// The core is created only once and later calls reuse it.
		if (core == null) {
			core = new HandsgoInterstitialCore(this);
			core.setStateListener(stateListener);
		}

		try {
			// Rotation starts automatically when manual refresh is off or insc is below 30000. For
			// example, with manual refresh on, insc 20000 still rotates, while insc 30000 waits
			// for refreshAd. A null configCenter falls through to the manual-mode log without
			// rotating, and an exception while reading the config data also starts rotation.
			if (configCenter != null && (!configCenter.isManualRefresh()
					|| configCenter.adsMogoConfigDataList.getCurConfigData()
							.getExtra().insc < 30000)) {
				AdsLogger.i("AdsMOGO SDK",
						"Interstitial is not ManualRefresh mode ！");
				core.startRotate();
				return;
			}
			AdsLogger.i("AdsMOGO SDK", "Interstitial is ManualRefresh mode ！");
		} catch (Exception e) {
			core.startRotate();
		}
	}

	/**
	 * Returns true only while the referenced activity is still alive and not finishing; any
	 * exception gives false.
	 */
	public boolean isGetinfoRefresh() {
		try {
			if (activityReference != null && activityReference.get() != null
					&& !((Activity) activityReference.get()).isFinishing())
				return true;
			else
				return false;
		} catch (Exception e) {
			return false;
		}
	}

	public void changeCurrentActivity(Activity activity) {
		if (activity == null)
			return;
		// 取最顶层的父Activity，失败时使用原Activity
		Activity rootActivity = activity;
		try {
			while (rootActivity.isChild()) {
				rootActivity = rootActivity.getParent();
			}
		} catch (Exception e) {
			rootActivity = activity;
		}
		// The reference is replaced, and the core told, only when the resolved root differs from
		// the one already held.
		if (activityReference == null || activityReference.get() == null
				|| activityReference.get() != rootActivity) {
			activityReference = new WeakReference(rootActivity);
			if (core != null) {
				AdsLogger.i("AdsMOGO SDK", "changeCurrentActivity");
				core.onActivityChanged();
			}
		}
	}

	public void changeCurrentVideoViewGroup(ViewGroup videoViewGroup) {
		AdsLogger.i("AdsMOGO SDK", "changeCurrentVideoViewGroup");
		if (videoViewGroup == null) {
			return;
		}
		if (configCenter == null) {
			return;
		}
		// The view is replaced only when a different ViewGroup instance is given.
		if (configCenter.getView() != videoViewGroup) {
			configCenter.setView(videoViewGroup);
		}
	}

	/**
	 * Close button and view placement do nothing for this ad type.
	 */
	public void setCloseButtonVisibility(int visibility) {
	}

	public void addMogoView(ViewGroup rootViewGroup,
			LayoutParams layoutParamsAdsMogo) {
	}

	public boolean getDownloadIsShowDialog() {
		return false;
	}

	public void closeHandsgoInterstitial() {
		if (core != null) {
			core.close();
		}
	}

	/**
	 * SDK手动刷新广告
	 */
	public void refreshAd() {
		try {
			// Mirrors isReadyLoadAd: rotation runs only after info has finished, with manual
			// refresh on and insc of 30000 or more, and only when the core's previous request has
			// finished.
			if (!infoFinished) {
				AdsLogger
						.e("AdsMOGO SDK",
								"getInfoFinishFlag is false,call refreshAd fail");
			} else {
				if (configCenter == null
						|| !configCenter.isManualRefresh()
						|| configCenter.adsMogoConfigDataList.getCurConfigData()
								.getExtra().insc < 30000) {
					AdsLogger
							.e("AdsMOGO SDK",
									"interstitial is not ManualRefresh mode,call refreshAd fail");
				} else {
					if (core == null || !core.requestFinished) {
						AdsLogger
								.e("AdsMOGO SDK",
										"interstitial is requesting, call refreshAd fail");
					} else {
						core.startRotate();
					}
				}
			}
		} catch (Exception e) {
			// Any exception from the config lookups is logged, and no rotation is started.
			AdsLogger.e("AdsMOGO SDK",
					"interstitial refreshAd Exception:" + e.getMessage());
		}
	}

	public void interstitialShow(boolean isWait) {
		if (core != null) {
			AdsLogger.d("AdsMOGO SDK",
					"InterstitialShow isWait" + isWait);
			core.show(isWait);
		}
	}

	public void interstitialCancel() {
		if (core != null) {
			AdsLogger.d("AdsMOGO SDK", "InterstitialCancel");
			// Passes false to the core's cancel.
			core.cancel(false);
		}
	}

	public final void startMogoInterstitial() {
		if (core != null) {
			AdsLogger.d("AdsMOGO SDK", "interstitialMogoS");
			core.showMogo(true);
		}
	}

	/**
	 * 暂停视频广告
	 */
	public void pauseVideoAD() {
		if (core != null) {
			core.pauseVideo();
		}
	}

	/**
	 * 恢复视频广告
	 */
	public void resumeVideoAD() {
		if (core != null) {
			core.resumeVideo();
		}
	}


	public HandsgoConfigCenter getHandsgoConfigCenter() {
		return configCenter;
	}

	public WeakReference getActivityReference() {
		return activityReference;
	}

	public Handler getHandler() {
		return handler;
	}

	public TaskScheduler getScheduler() {
		return scheduler;
	}

	public void isSplashNotGetInfo() {

	}

	/**
	 * 停止线程
	 * 
	 */
	public void clearThread() {
		// Cancels pending tasks before shutting the scheduler down.
		AdsLogger.d("AdsMOGO SDK", "Thread Is Cleaning");
		if (scheduler != null) {
			scheduler.cancelAll();
			scheduler.shutdown();
		}
	}

	/**
	 * 清除缓存数据
	 * 
	 */
	public static void clear() {
		AdsLogger.d_developer("AdsMOGO SDK", "cache Is Cleaning");
		if (HandsgoConfigCenter.configCache != null
				&& !HandsgoConfigCenter.configCache.isEmpty()) {
			HandsgoConfigCenter.configCache.clear();
		}

		AdCleaner.clearCache();

		HandsgoAdapter.mogoAdapterList.clear();

	}

	public boolean getIsOtherSizes() {
		return false;
	}

}
