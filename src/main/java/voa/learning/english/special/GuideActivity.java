/*
 * Shows a swipeable guide in portrait with the action bar hidden. The pager takes its pages from a
 * GuidePagerAdapter built on the support fragment manager. Tapping the header image hands control
 * to a GuideFinishListener bound to this activity.
 */
package voa.learning.english.special;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

public class GuideActivity extends FragmentActivity {

	public static final String STEPS[] = new String[] { "step1", "step2",
			"step3", };
	/**
	 * Sensor portrait, which allows either upright direction, exists from API level 9, so older
	 * devices fall back to fixed portrait.
	 */
	private static final int ORIENTATION = (Build.VERSION.SDK_INT >= 9) ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
			: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
	GuidePagerAdapter pagerAdapter;
	ViewPager pager;
	private ImageView header;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ORIENTATION);
		setContentView(R.layout.fragment_page);
		// hide action bar
		getActionBar().hide();
		pagerAdapter = new GuidePagerAdapter(
				getSupportFragmentManager());
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(pagerAdapter);
		header = (ImageView) findViewById(R.id.ichomeheader);

		// set a listener to the button
		header.setOnClickListener(new GuideFinishListener(this));
	}
}
