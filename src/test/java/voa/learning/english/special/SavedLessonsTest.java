/*
 * Checks the saved-lessons screen and the offline player against lessons laid down by save, which
 * copies a sample image and MP3 from stubs/server into the lesson folder under the lesson id and
 * adds a matching database row. Each test opens MainActivity with index "2" and reaches the
 * fragment's list through list. That list holds one more item than there are saved lessons, and
 * the lessons start at position 1, so no lessons give a count of 1 and two give 3.
 */
package voa.learning.english.special;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import voa.learning.english.special.database.ActivityHelper;

@RunWith(RobolectricTestRunner.class)
public class SavedLessonsTest {

	/**
	 * Robolectric resets shadow state between tests, so external storage is marked mounted again
	 * before each one.
	 */
	@Before
	public void setUp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/**
	 * The files are named id.jpg and id.mp3, the same names given to insertLesson, so the row and
	 * the files agree; for id 102 the player later gets 102.jpg and 102.mp3. The sources are
	 * relative to the working directory, and Files.copy without options throws if the target
	 * already exists.
	 */
	static void save(int id, int n, String title) throws Exception {
		File dir = Mp3Activity.lessonFolder();
		Files.copy(Paths.get("stubs/server/images/lesson" + n + ".png"), new File(dir, id + ".jpg").toPath());
		Files.copy(Paths.get("stubs/server/lessons/lesson" + n + ".mp3"), new File(dir, id + ".mp3").toPath());
		ActivityHelper h = new ActivityHelper(RuntimeEnvironment.getApplication());
		h.open();
		h.insertLesson(id, title, title + " text", id + ".jpg", id + ".mp3");
		h.close();
	}

	/**
	 * Works only after startMain with index "2", when content_frame_navigation holds a
	 * SavedLessonsFragment.
	 */
	static ListView list(MainActivity m) {
		return ((SavedLessonsFragment) m.getSupportFragmentManager().findFragmentById(R.id.content_frame_navigation)).listView;
	}

	@Test
	public void savedLessonsListAndATapOpensTheOfflinePlayer() throws Exception {
		save(101, 1, "A Walk in the Park");
		save(102, 2, "Cooking at Home");
		MainActivity m = TestSupport.startMain("2");
		ListView lv = list(m);
		assertEquals(3, lv.getCount());
		assertEquals("A Walk in the Park", ((TextView) lv.getChildAt(1).findViewById(R.id.titleView)).getText().toString());
		assertEquals("Cooking at Home", ((TextView) lv.getChildAt(2).findViewById(R.id.titleView)).getText().toString());
		// Position 2 is the second lesson; each extra below is taken from its row, with the id as
		// a string.
		lv.performItemClick(lv.getChildAt(2), 2, 0);
		Intent i = shadowOf(m).getNextStartedActivity();
		assertEquals(Mp3OfflineActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("102", i.getStringExtra("id"));
		assertEquals("102.mp3", i.getStringExtra("linkmp3"));
		assertEquals("Cooking at Home text", i.getStringExtra("post_content"));
		assertEquals("102.jpg", i.getStringExtra("thumbnaix"));
		assertEquals("Cooking at Home", i.getStringExtra("title"));
	}

	@Test
	public void noSavedLessonsShowsAToast() {
		ListView lv = list(TestSupport.startMain("2"));
		assertEquals(1, lv.getCount());
		assertEquals("You haven't saved any lessons", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void offlinePlayerPlaysShowsResizesTogglesAndCloses() throws Exception {
		save(101, 1, "A Walk in the Park");
		MainActivity m = TestSupport.startMain("2");
		ListView lv = list(m);
		lv.performItemClick(lv.getChildAt(1), 1, 0);
		// Registers 60000 ms of audio with no preparation delay for 101.mp3, before the activity
		// is built, so the shadow player can play that file.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(Mp3Activity.lessonFolder(), "101.mp3").getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
		Mp3OfflineActivity a = Robolectric.buildActivity(Mp3OfflineActivity.class, shadowOf(m).getNextStartedActivity()).setup().get();
		assertTrue(a.mediaPlayer.isPlaying());
		assertEquals("A Walk in the Park text", a.textView.getText().toString());
		assertEquals(120, a.thumbView.getDrawable().getIntrinsicWidth());
		View up = a.findViewById(R.id.increaseView), down = a.findViewById(R.id.decreaseView);
		assertEquals(16f, a.textView.getTextSize(), 0);
		up.performClick();
		assertEquals(18f, a.textView.getTextSize(), 0);
		// Each click adds 2 up to a cap of 30: nine clicks from 18 would reach 36 but stop at 30.
		for (int k = 0; k < 9; k++) up.performClick();
		assertEquals(30f, a.textView.getTextSize(), 0);
		down.performClick();
		assertEquals(28f, a.textView.getTextSize(), 0);
		// Each click takes 2 off down to a floor of 10: eleven steps from 28 would reach 6 but
		// stop at 10.
		for (int k = 0; k < 11; k++) down.performClick();
		assertEquals(10f, a.textView.getTextSize(), 0);
		View img = a.findViewById(R.id.showImagesView);
		// Each click flips the thumbnail, starting from visible.
		img.performClick();
		assertEquals(View.GONE, a.thumbView.getVisibility());
		img.performClick();
		assertEquals(View.VISIBLE, a.thumbView.getVisibility());
		img.performClick();
		assertEquals(View.GONE, a.thumbView.getVisibility());
		a.findViewById(R.id.closeView).performClick();
		assertFalse(a.mediaPlayer.isPlaying());
		assertTrue(a.isFinishing());
	}
}
