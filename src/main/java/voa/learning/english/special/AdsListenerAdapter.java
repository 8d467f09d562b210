/*
 * Forwards ad events to the LoadAds it holds: a loaded ad calls showAd, while a failed load, a
 * closed ad or leaving the app each call finish.
 */
package voa.learning.english.special;

import com.google.android.gms.ads.AdListener;

class AdsListenerAdapter extends
		AdListener {
	final LoadAds loadAds;

	AdsListenerAdapter(final LoadAds loadAds) {
		this.loadAds = loadAds;
	}

	@Override
	public void onAdLoaded() {
		loadAds.showAd();
	}

	@Override
	public void onAdFailedToLoad(final int errorCode) {
		loadAds.finish();
	}

	@Override
	public void onAdClosed() {
		loadAds.finish();
	}

	@Override
	public void onAdLeftApplication() {
		loadAds.finish();
	}
}
