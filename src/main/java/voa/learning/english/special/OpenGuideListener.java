/*
 * On click, starts GuideActivity from MainActivity's application context. Any exception while
 * starting it is printed and swallowed, and the current screen stays as it is.
 */
package voa.learning.english.special;

import android.content.Intent;
import android.view.View;

class OpenGuideListener implements View.OnClickListener {
	final MainActivity activity;

	OpenGuideListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {

		try {

			final Intent intent = new Intent(
					activity.getApplicationContext(),
					GuideActivity.class);
			activity.startActivity(intent);

		} catch (final Exception e) {

			e.printStackTrace();
		}
	}
}
