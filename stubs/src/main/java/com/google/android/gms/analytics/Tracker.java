// Stand-in for Google Analytics (not served here): the tracker logs each hit.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
	private String screenName;

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void send(Map<String, String> hit) {
		Log.i("Tracker", "screen=" + screenName + " " + hit);
	}

	/**
	 * Does nothing here; the real tracker reports uncaught exceptions.
	 */
	public void enableExceptionReporting(boolean enable) {
	}

	public void enableAutoActivityTracking(boolean enable) {
	}
}
