/*
 * Holds only an orientation constant chosen by API level and two flags, playing and looping, both
 * starting false.
 */
package voa.learning.english.special;

import android.content.pm.ActivityInfo;
import android.os.Build;

public class LearnSongActivity {
	private static final int ORIENTATION = (Build.VERSION.SDK_INT < 9) ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
			: ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
	private boolean playing = false, looping = false;
}
