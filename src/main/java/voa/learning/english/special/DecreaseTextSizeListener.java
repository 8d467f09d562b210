/*
 * Each click lowers the activity's shared font size by 2 sp, not below 10, and applies it to its
 * text view; for example, 11 becomes 10.
 */
package voa.learning.english.special;

import android.util.TypedValue;
import android.view.View;

class DecreaseTextSizeListener implements View.OnClickListener {
	final Mp3OfflineActivity activity;

	DecreaseTextSizeListener(final Mp3OfflineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.fontSize = activity.fontSize - 2;
		if (activity.fontSize < 10) {
			activity.fontSize = 10;
		}
		activity.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, activity.fontSize);
	}
}
