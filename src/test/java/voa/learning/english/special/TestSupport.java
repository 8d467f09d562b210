/*
 * Helpers the tests share, all on port 8089; a second start on a busy port returns quietly, so
 * startServer may be called before every test.
 */
package voa.learning.english.special;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.concurrent.Callable;

import lessonserver.LessonServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the tests share: the lesson server, waiting on background work, and the main screen. */
class TestSupport {

	static void startServer() {
		LessonServer.start(8089, "stubs/server");
	}

	/** Runs the main looper until the condition holds: AsyncTask work runs on real threads. */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		// Fails after 30 seconds; each round sleeps 20 ms, then runs what background threads
		// posted to the main looper, before checking again.
		long end = System.currentTimeMillis() + 30000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * The index extra picks the first screen: "2" gives saved lessons, "0" the home screen.
	 */
	static MainActivity startMain(String index) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", index);
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}
}
