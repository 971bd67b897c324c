/*
 * Timer task for the interstitial close timer. When it fires, it clears the adapter's timer and
 * reports the ad as closed, running on the Timer's background thread.
 */
package ad.soyomaker.handsgo.adapter;

import ad.soyomaker.handsgo.util.L;

import java.util.TimerTask;

/**
 * 
 * 关闭定时任务<br>
 * 
 * 
 */

final class InterstitialCloseTask extends TimerTask {

	/**
	 * 各渠道adapter
	 */
	private HandsgoInterstitialCustomEventPlatformAdapter adapter;

	/**
	 * 构造函数
	 * 
	 * @param timerTaskAdapter
	 *            定时任务对象
	 */
	InterstitialCloseTask(
			HandsgoInterstitialCustomEventPlatformAdapter timerTaskAdapter) {

		adapter = timerTaskAdapter;

	}

	/**
	 * 执行函数
	 */
	@Override
	public final void run() {

		L.d("AdsMOGO SDK",
				"HandsgoInterstitialCustomEventPlatform colseedTimeOut");

		// The timer field is cleared before the close is reported.
		adapter.cancelCloseTimer();

		adapter.sendInterstitialCloseed(false);

	}

}
