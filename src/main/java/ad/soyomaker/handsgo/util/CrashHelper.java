package ad.soyomaker.handsgo.util;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Date;

/**
 * Records the app's crashes: the appid, the time and the stack trace are appended to a file in the
 * app's files dir before the crash goes on to the handler that was there before.
 */
public class CrashHelper implements Thread.UncaughtExceptionHandler {

	private static boolean started = false;

	private final File file;
	private final String appid;
	private final Thread.UncaughtExceptionHandler previous;

	private CrashHelper(File file, String appid, Thread.UncaughtExceptionHandler previous) {
		this.file = file;
		this.appid = appid;
		this.previous = previous;
	}

	/**
	 * Installs the handler once per process; later calls do nothing.
	 */
	public static synchronized void start(Context context, String appid) {
		if (started) {
			return;
		}
		started = true;
		File file = new File(context.getFilesDir(), "handsgo_crash.log");
		Thread.setDefaultUncaughtExceptionHandler(new CrashHelper(file, appid,
				Thread.getDefaultUncaughtExceptionHandler()));
		L.d("AdsMOGO SDK", "CrashHelper started");
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		try {
			PrintWriter writer = new PrintWriter(new FileWriter(file, true));
			writer.println("appid:" + appid + " time:" + new Date());
			ex.printStackTrace(writer);
			writer.close();
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "CrashHelper write err:" + e);
		}
		if (previous != null) {
			previous.uncaughtException(thread, ex);
		}
	}
}
