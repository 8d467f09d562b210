/*
 * Sets the action bar title to MainActivity.currentTitle each time the drawer opens or closes,
 * after the base toggle has handled the event. On close it also asks the activity to rebuild its
 * options menu. The MainActivity whose fields it reads is passed separately from the Activity
 * given to the base class.
 */
package voa.learning.english.special;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class MainDrawerToggle extends ActionBarDrawerToggle {
	final MainActivity activity;

	MainDrawerToggle(final MainActivity activity, final Activity mainActivity,
			final DrawerLayout drawerLayout, final int img, final int open,
			final int close) {
		super(mainActivity, drawerLayout, img, open, close);
		this.activity = activity;
	}

	@Override
	public void onDrawerClosed(final View view) {
		super.onDrawerClosed(view);
		activity.getSupportActionBar().setTitle(activity.currentTitle);
		activity.supportInvalidateOptionsMenu();
	}

	@Override
	public void onDrawerOpened(final View drawerView) {
		super.onDrawerOpened(drawerView);
		activity.getSupportActionBar().setTitle(activity.currentTitle);
	}
}
