/*
 * The OK button of the AnMob download dialog. It passes the link to UpdateService in an intent,
 * then counts the click through the adapter.
 */
package ad.soyomaker.handsgo.adapter.anmob;

import ad.soyomaker.handsgo.controller.service.UpdateService;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * The download dialog's OK: starts the download and counts the click.
 */
final class DownloadConfirmListener implements DialogInterface.OnClickListener {

	private final AnMobEventListener listener;
	private final String url;

	DownloadConfirmListener(AnMobEventListener listener, String url) {
		this.listener = listener;
		this.url = url;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The adapter's activity both builds the intent and starts the service.
		Intent intent = new Intent(listener.adapter.context, UpdateService.class);
		intent.putExtra("mogo_title", "APK");
		intent.putExtra("mogo_link", url);
		intent.putExtra("aduuValidaction", "3");
		listener.adapter.context.startService(intent);
		// The click is counted as soon as the download starts, not when it ends.
		listener.adapter.sendClick();
	}
}
