// Stand-in for Google Mobile Ads (not served here): ad events, under the names the app calls.
package com.google.android.gms.ads;

public abstract class AdListener {
	/** Ad loaded. */
	public void a() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	/** Ad closed. */
	public void c() {
	}

	/** Ad left the app. */
	public void d() {
	}
}
