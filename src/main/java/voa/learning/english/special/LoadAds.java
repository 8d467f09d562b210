/*
 * Shows a "LOADING ADS..." screen, reports it to analytics and loads a full-screen interstitial
 * ad. onCreate creates the ad, sets its unit id and requests it through loadAd, then attaches an
 * AdsListenerAdapter that receives the ad's callbacks. showAd displays the ad only once it has
 * finished loading. Back presses are swallowed.
 */
package voa.learning.english.special;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class LoadAds extends Activity {

	/**
	 * Static, but reassigned from the application on every onCreate.
	 */
	private static Tracker tracker;
	private static final int ORIENTATION = (Build.VERSION.SDK_INT < 9) ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
			: ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;

	public void loadAd() {
		AdRequest adRequest = new AdRequest.Builder()
				.build();

		// interstitialAd is created in onCreate, so calling this before onCreate throws
		// NullPointerException.
		interstitialAd.loadAd(adRequest);
	}

	public void showAd() {
		// If the ad has not loaded yet, the call does nothing and shows nothing.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

	@Override
	public void onBackPressed() {
		// do nothing
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ORIENTATION);
		// hide action bar
		getActionBar().hide();
		AnalyticsApplication application = (AnalyticsApplication) getApplication();
		tracker = application.getTracker();
		tracker.setScreenName("Load ads"); // screen name
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
		setContentView(R.layout.loadads);
		titleHeader = (TextView) findViewById(R.id.titheader);
		titleHeader.setText("LOADING ADS...");
		// Create ads.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		// Load full scr ad.
		loadAd();
		interstitialAd.setAdListener(new AdsListenerAdapter(this));
	}

	private InterstitialAd interstitialAd;
	private TextView titleHeader;

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
