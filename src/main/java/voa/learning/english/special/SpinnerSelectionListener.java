/*
 * Saves each spinner choice by writing its text to storeEnglish.txt through
 * MainActivity.writeFile, and sets Constants.country to it. Clearing the selection changes
 * nothing.
 */
package voa.learning.english.special;

import android.view.View;
import android.widget.AdapterView;

import voa.learning.english.special.util.Constants;

class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
	final MainActivity activity;

	SpinnerSelectionListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(final AdapterView<?> parent, final View view, final int position,
			final long id) {
		// The text comes from the selected item's toString, read from the parent rather than from
		// position.
		final String item = parent.getSelectedItem().toString();
		MainActivity.writeFile(item, activity.getApplication(), "storeEnglish.txt");
		Constants.country = item;
	}

	@Override
	public void onNothingSelected(final AdapterView<?> parent) {
	}
}
