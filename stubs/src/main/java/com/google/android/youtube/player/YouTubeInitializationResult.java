// Stand-in for the YouTube Android Player (not served here): set-up results; recoverable ones offer the settings.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

public enum YouTubeInitializationResult {
	SUCCESS(false), SERVICE_MISSING(true), SERVICE_VERSION_UPDATE_REQUIRED(true), INTERNAL_ERROR(false);

	private final boolean recoverable;

	YouTubeInitializationResult(boolean recoverable) {
		this.recoverable = recoverable;
	}

	public boolean isUserRecoverableError() {
		return recoverable;
	}

	/**
	 * Here OK opens the system settings; the real dialog leads the user to install, update or
	 * enable the YouTube app.
	 */
	public Dialog getErrorDialog(final Activity activity, final int requestCode) {
		return new AlertDialog.Builder(activity)
				.setMessage("The YouTube player service needs attention (" + name() + ").")
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						try {
							activity.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), requestCode);
						} catch (ActivityNotFoundException e) {
							// nothing to open
						}
					}
				}).create();
	}
}
