/*
 * A started service that downloads the APK named by mogo_link on a new thread for each command,
 * then opens the system installer on it. Before the installer opens, it sends the durl report and,
 * when a package name and at least one of iurl or rurl are given, registers a receiver for that
 * package's install. The receiver then reports iurl, launches the app and reports rurl on another
 * thread. Every path returns START_NOT_STICKY, so a killed process does not get the intent
 * redelivered.
 */
package ad.soyomaker.handsgo.controller.service;

import ad.soyomaker.handsgo.util.L;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Downloads an ad's APK and opens the installer on it. It reports the download to durl and, once
 * the package pkg is installed, reports iurl, launches the app and reports rurl.
 */
public class UpdateService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// An intent without a link starts no work.
		if (intent == null || TextUtils.isEmpty(intent.getStringExtra("mogo_link"))) {
			return START_NOT_STICKY;
		}
		// The extras are read on the main thread and captured as finals for the worker thread.
		final String link = intent.getStringExtra("mogo_link");
		final String title = intent.getStringExtra("mogo_title");
		final String pkg = intent.getStringExtra("pkg");
		final String durl = intent.getStringExtra("durl");
		final String iurl = intent.getStringExtra("iurl");
		final String rurl = intent.getStringExtra("rurl");
		// onStartCommand runs on the main thread, so the download and the reports go to their own
		// thread.
		new Thread() {
			@Override
			public void run() {
				File apk = download(link, title);
				if (apk != null) {
					get(durl);
					// A watch is set only when there is something to report; for example, with pkg
					// set, iurl empty and rurl set, the receiver is still registered and the app
					// is launched after install.
					if (!TextUtils.isEmpty(pkg) && (!TextUtils.isEmpty(iurl) || !TextUtils.isEmpty(rurl))) {
						// The receiver is registered before the installer opens, so the
						// package-added broadcast arrives after it is in place.
						watchInstall(pkg, iurl, rurl);
					}
					Intent install = new Intent(Intent.ACTION_VIEW);
					install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
					// The activity is started from a Service context, which requires a new task.
					install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(install);
				}
			}
		}.start();
		return START_NOT_STICKY;
	}

	/**
	 * Saves the link into the app's external files dir; null on failure.
	 */
	private File download(String link, String title) {
		try {
			L.d("AdsMOGO SDK", "UpdateService download " + title + ":" + link);
			HttpResponse response = new DefaultHttpClient().execute(new HttpGet(link));
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				L.e("AdsMOGO SDK", "UpdateService download status:" + response.getStatusLine().getStatusCode());
				return null;
			}
			// The file takes the link's last path segment; a link ending in "/game.apk" saves
			// "game.apk", replacing an earlier download of the same name.
			File apk = new File(getExternalFilesDir(null), Uri.parse(link).getLastPathSegment());
			FileOutputStream out = new FileOutputStream(apk);
			// The body is streamed straight into the file.
			response.getEntity().writeTo(out);
			out.close();
			return apk;
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "UpdateService download err:" + e);
			return null;
		}
	}

	/**
	 * Sends a report GET to url when it is set.
	 */
	private static void get(String url) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		try {
			// The body is read to its end and discarded; only the request itself matters.
			EntityUtils.consume(new DefaultHttpClient().execute(new HttpGet(url)).getEntity());
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "UpdateService report err:" + e);
		}
	}

	/**
	 * On the install of pkg: reports iurl, launches the app, reports rurl.
	 */
	private void watchInstall(final String pkg, final String iurl, final String rurl) {
		IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		filter.addDataScheme("package");
		registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(final Context context, Intent intent) {
				// For package broadcasts the package name is the scheme-specific part of the data
				// URI. Other packages' installs are ignored, and the receiver stays registered for
				// them.
				if (intent.getData() == null || !pkg.equals(intent.getData().getSchemeSpecificPart())) {
					return;
				}
				// The receiver is removed on the first match, so a later reinstall reports
				// nothing.
				context.unregisterReceiver(this);
				// The reports are network calls, so they leave the receiver's main-thread
				// callback.
				new Thread() {
					@Override
					public void run() {
						get(iurl);
						Intent launch = context.getPackageManager().getLaunchIntentForPackage(pkg);
						// There is no launch intent for a package without a launcher activity;
						// then nothing is launched, but rurl is still reported.
						if (launch != null) {
							launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(launch);
						}
						get(rurl);
					}
				}.start();
			}
		}, filter);
	}
}
