/*
 * Starts the lesson server over the stubs/server data, builds the launcher screen through its full
 * start-up and prints the text of each visible text view in its window; nothing is asserted.
 */
package voa.learning.english.special;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lessonserver.LessonServer;

/** The start: runs the launcher screen with the lesson server, and prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		LessonServer.start(8089, "stubs/server");
		HomeAcitivity home = Robolectric.setupActivity(HomeAcitivity.class);
		System.out.println("HomeAcitivity shows:");
		print(home.getWindow().getDecorView());
	}

	/**
	 * Walks depth first in child order; a hidden text view is skipped, and buttons print too, as
	 * they are text views.
	 */
	static void print(View view) {
		if (view instanceof TextView && view.isShown()) {
			System.out.println("  [" + ((TextView) view).getText() + "]");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
