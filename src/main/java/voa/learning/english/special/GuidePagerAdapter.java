/*
 * Feeds a pager one fragment per guide step: getCount takes the number of steps from
 * GuideActivity.STEPS, and getItem builds a fresh SwipeFragment for a position.
 * FragmentPagerAdapter then keeps each built fragment in its manager and reuses it.
 */
package voa.learning.english.special;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * One SwipeFragment a step of the guide.
 */
class GuidePagerAdapter extends FragmentPagerAdapter {

	GuidePagerAdapter(final FragmentManager fragmentManager) {
		super(fragmentManager);
	}

	@Override
	public Fragment getItem(final int position) {
		return SwipeFragment.newInstance(position);
	}

	@Override
	public int getCount() {
		return GuideActivity.STEPS.length;
	}
}
