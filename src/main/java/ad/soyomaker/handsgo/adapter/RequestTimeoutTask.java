/*
 * Timer task that calls the adapter's requestTimeOut when it fires, on the Timer's background
 * thread.
 */
package ad.soyomaker.handsgo.adapter;

import java.util.TimerTask;

/**
 *
 * 请求超时定时任务
 *
 */

final class RequestTimeoutTask extends TimerTask {

	/**
	 * 各渠道adapter
	 */
	private HandsgoAdapter adapter;

	/**
	 * 构造函数
	 *
	 * @param timerTaskAdapter 定时任务对象
	 */
	RequestTimeoutTask(HandsgoAdapter timerTaskAdapter) {

		adapter = timerTaskAdapter;

	}

	/**
	 * 任务执行函数
	 */
	@Override
	public final void run() {

		adapter.requestTimeOut();

	}

}
