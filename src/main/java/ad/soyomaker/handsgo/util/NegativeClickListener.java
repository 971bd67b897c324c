package ad.soyomaker.handsgo.util;

import android.content.DialogInterface;

/**
 * The notice dialog's cancel button: closes the dialog.
 */
class NegativeClickListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
