package ad.soyomaker.handsgo.adapter.anmob;

import android.content.DialogInterface;

/**
 * The download dialog's Cancel: closes the dialog, nothing is counted.
 */
final class DownloadCancelListener implements DialogInterface.OnClickListener {

	DownloadCancelListener(AnMobEventListener listener) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
