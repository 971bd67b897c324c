/*
 * Timer task that calls the adapter's onStaleDatedTimeOut when it fires, running on the Timer's
 * background thread.
 */
package ad.soyomaker.handsgo.adapter;

import java.util.TimerTask;

/**
 * 
 * 刷新定时任务<br>
 * 
 *
 */

final class StaleTimeoutTask extends TimerTask {

	/**
	 * 各渠道adapter接口
	 */
	private HandsgoAdapter adapter;

	/**
	 * 构造函数
	 * 
	 * @param timerTaskAdapter
	 *            定时任务对象
	 */
	StaleTimeoutTask(HandsgoAdapter timerTaskAdapter) {

		adapter = timerTaskAdapter;

	}

	/**
	 * 定时任务执行函数
	 */
	@Override
	public final void run() {

		adapter.onStaleDatedTimeOut();

	}

}
