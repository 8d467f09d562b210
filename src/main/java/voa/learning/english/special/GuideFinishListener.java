/*
 * Closes the guide activity it holds when the attached view is clicked.
 */
package voa.learning.english.special;

import android.view.View;

class GuideFinishListener implements View.OnClickListener {
	final GuideActivity activity;

	GuideFinishListener(final GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		activity.finish();
	}
}
