/*
 * Holds the app-wide analytics tracker and gives activities simple screen and event reporting.
 * onCreate stores the running Application in a static field so other classes can reach it through
 * getInstance. getTracker builds the tracker on first use, under the object's lock, and returns
 * that same tracker on every later call. sendScreen dispatches queued hits at once; sendEvent
 * leaves its hit to the periodic dispatch.
 */
package voa.learning.english.special;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;

public class AnalyticsApplication extends Application {
	private com.google.android.gms.analytics.Tracker tracker;

	private static AnalyticsApplication instance;

	public static synchronized AnalyticsApplication getInstance() {
		return instance;
	}

	public void sendScreen(String screen) {
		com.google.android.gms.analytics.Tracker tracker = getTracker();
		tracker.setScreenName(screen); // screenname.
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
		GoogleAnalytics.getInstance(this).dispatchLocalHits();
	}

	public void sendEvent(String category, String action, String label) {
		com.google.android.gms.analytics.Tracker tracker = getTracker();
		tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
	}

	/*
	 * Geting the Tracker object for the app
	 */
	public synchronized com.google.android.gms.analytics.Tracker getTracker() {
		if (tracker == null) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			// Queued hits go out every 1800 seconds unless something dispatches them sooner, as
			// sendScreen does.
			analytics.setLocalDispatchPeriod(1800);
			tracker = analytics.newTracker("UA-00000000-0");
			tracker.enableExceptionReporting(true);
			tracker.enableAutoActivityTracking(true);
		}
		return tracker;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// getInstance returns null until this line has run.
		instance = this;
	}
}
