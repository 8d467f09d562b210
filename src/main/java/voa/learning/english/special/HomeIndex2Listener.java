/*
 * Opens MainActivity with the string extra index set to 2, then finishes the home activity so that
 * Back does not return to it.
 */
package voa.learning.english.special;

import android.content.Intent;
import android.view.View;

class HomeIndex2Listener implements View.OnClickListener {
	final HomeAcitivity activity;

	HomeIndex2Listener(final HomeAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		final Intent intent = new Intent(activity.getApplicationContext(),
				MainActivity.class);
		intent.putExtra("index", "2");
		activity.startActivity(intent);
		activity.finish();
	}
}
