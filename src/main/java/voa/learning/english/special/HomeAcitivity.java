/*
 * Portrait home screen with four tappable boxes, each wired to its own listener class built with
 * this activity. The layout must contain all four box ids, or findViewById returns null and
 * setting the listener throws.
 */
package voa.learning.english.special;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.widget.RelativeLayout;

public class HomeAcitivity extends Activity{
	/**
	 * Same rule as the guide screen, with the condition written the other way round.
	 */
	private static final int ORIENTATION = (Build.VERSION.SDK_INT < 9) ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
			: ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
	RelativeLayout box1,box2,box3,box4;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ORIENTATION);
		setContentView(R.layout.activity_home);

		box1 =(RelativeLayout) findViewById(R.id.box1);
		box2 =(RelativeLayout) findViewById(R.id.box2);
		box3 =(RelativeLayout) findViewById(R.id.box3);
		box4 = (RelativeLayout) findViewById(R.id.box4);

		box1.setOnClickListener(new HomeIndex0Listener(this));
		box2.setOnClickListener(new HomeIndex1Listener(this));
		box3.setOnClickListener(new HomeIndex2Listener(this));
		box4.setOnClickListener(new HomeIndex3Listener(this));
	}
}
