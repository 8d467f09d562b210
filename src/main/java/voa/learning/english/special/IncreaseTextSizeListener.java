/*
 * Each click raises the activity's shared font size by 2 sp, capped at 30, and applies it to its
 * text view; for example, 29 becomes 30.
 */
package voa.learning.english.special;

import android.util.TypedValue;
import android.view.View;

class IncreaseTextSizeListener implements View.OnClickListener {
	final Mp3OfflineActivity activity;

	IncreaseTextSizeListener(final Mp3OfflineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.fontSize = activity.fontSize + 2;
		if (activity.fontSize > 30) {
			activity.fontSize = 30;
		}
		activity.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, activity.fontSize);
	}
}
