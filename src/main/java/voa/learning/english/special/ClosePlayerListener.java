/*
 * When clicked, stops the activity's media player and then finishes the activity.
 */
package voa.learning.english.special;

import android.view.View;

class ClosePlayerListener implements View.OnClickListener {
	final Mp3OfflineActivity activity;

	ClosePlayerListener(final Mp3OfflineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.mediaPlayer.stop();
		activity.finish();
	}
}
