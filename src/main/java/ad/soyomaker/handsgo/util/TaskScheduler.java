package ad.soyomaker.handsgo.util;

import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * One background thread that runs the SDK's scheduled tasks in order.
 */
public class TaskScheduler extends ScheduledThreadPoolExecutor {

	public TaskScheduler() {
		super(1);
	}

	/**
	 * Drops every task still waiting in the queue; a task already running goes on.
	 */
	public void cancelAll() {
		getQueue().clear();
	}
}
