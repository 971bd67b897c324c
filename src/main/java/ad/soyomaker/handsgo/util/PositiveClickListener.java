package ad.soyomaker.handsgo.util;

import android.content.DialogInterface;

/**
 * The notice dialog's confirm button: closes the dialog.
 */
class PositiveClickListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
