/*
 * Passes the dialog's click to MainActivity.onDialogConfirm, whatever button was pressed.
 */
package voa.learning.english.special;

import android.content.DialogInterface;

class DialogConfirmListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	DialogConfirmListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		activity.onDialogConfirm();

	}
}
