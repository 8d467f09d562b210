/*
 * Robolectric tests of Mp3Activity against the stub server. setUp registers media info for the
 * lesson's MP3 URL so that ShadowMediaPlayer can prepare it. It then builds the activity with the
 * extras a Listen News tap sends and runs setup, so every test starts on a created and resumed
 * screen. The tests cover playback and the images panel, text sizes, translation of a selection,
 * and saving offline, including a failed download and a thumbnail server that answers late.
 */
package voa.learning.english.special;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.text.Selection;
import android.text.Spannable;
import android.view.ActionMode;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import voa.learning.english.special.database.ActivityHelper;
import voa.learning.english.special.util.Constants;

@RunWith(RobolectricTestRunner.class)
public class Mp3ActivityTest {
	static final String MP3 = "http://localhost:8089/lessons/lesson1.mp3";
	static final String TEXT = "Many people like to walk in the park after work. The air is fresh and the trees are green.";
	Mp3Activity a;

	@Before
	public void setUp() {
		TestSupport.startServer();
		// MediaInfo takes a 60000 ms duration and a 0 ms preparation delay, so prepareAsync
		// completes as soon as the looper runs.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(MP3), new ShadowMediaPlayer.MediaInfo(60000, 0));
		Intent i = new Intent(RuntimeEnvironment.getApplication(), Mp3Activity.class).putExtra("id", "101")
				.putExtra("linkmp3", MP3).putExtra("post_listen", TEXT).putExtra("post_content", "<p>" + TEXT + "</p>")
				.putExtra("thumbnaix", "lesson1.png").putExtra("title", "A Walk in the Park");
		// setup runs create, start and resume before handing back the activity.
		a = Robolectric.buildActivity(Mp3Activity.class, i).setup().get();
	}

	@After
	public void tearDown() {
		// Constants.country is static and shared across tests, so the translation test's change is
		// undone here.
		Constants.country = "VietNam";
	}

	@Test
	public void playsShowsTogglesImagesAndStopsToAds() throws Exception {
		// Idling delivers the prepared callback, so playback has started by the next assert.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(a.mediaPlayer.isPlaying());
		assertEquals("A Walk in the Park", ((TextView) a.findViewById(R.id.titleView)).getText().toString());
		assertEquals(TEXT, a.sentenceView.getText().toString());
		// The thumbnail loads in the background, so the test polls until a drawable is set; 120 is
		// the intrinsic width expected of the stub's lesson1.png.
		TestSupport.waitFor(() -> a.thumbView.getDrawable() != null);
		assertEquals(120, a.thumbView.getDrawable().getIntrinsicWidth());
		a.findViewById(R.id.showImagesView).performClick();
		assertEquals(View.GONE, a.thumbView.getVisibility());
		a.findViewById(R.id.showImagesView).performClick();
		assertEquals(View.VISIBLE, a.thumbView.getVisibility());
		a.findViewById(R.id.stopView).performClick();
		assertFalse(a.mediaPlayer.isPlaying());
		assertEquals(LoadAds.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void textSizeStepsBy2From16Within10To30() {
		View up = a.findViewById(R.id.increaseView), down = a.findViewById(R.id.decreaseView);
		// getTextSize reports pixels, so each expected size in sp is scaled by scaledDensity
		// before comparing.
		float sp = a.getResources().getDisplayMetrics().scaledDensity;
		up.performClick();
		assertEquals(18 * sp, a.sentenceView.getTextSize(), 0.01);
		// From 18, seven more steps of 2 would reach 32, but the size stops at 30.
		for (int i = 0; i < 7; i++) up.performClick();
		assertEquals(30 * sp, a.sentenceView.getTextSize(), 0.01);
		down.performClick();
		assertEquals(28 * sp, a.sentenceView.getTextSize(), 0.01);
		// From 28, ten steps down would reach 8, but the size stops at 10.
		for (int i = 0; i < 10; i++) down.performClick();
		assertEquals(10 * sp, a.sentenceView.getTextSize(), 0.01);
	}

	@Test
	public void selectionIsTranslatedIntoTheChosenLanguage() throws Exception {
		Constants.country = "France";
		TextView v = a.sentenceView;
		assertTrue(v.requestFocus());
		// Characters 5 to 24 of TEXT select people like to walk, which the stub translates into
		// the expected toast.
		Selection.setSelection((Spannable) v.getText(), 5, 24);
		// Starting an action mode with the view's own callback runs TranslateActionCallback as a
		// real selection would.
		assertTrue(v.startActionMode(v.getCustomSelectionActionModeCallback(), ActionMode.TYPE_FLOATING) != null);
		// The translation arrives asynchronously, so the test polls for the toast.
		TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("gens like to promenade", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void saveOfflineStoresFilesAndRowOnce() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File dir = new File(Environment.getExternalStorageDirectory(), "EnglishListening");
		ActivityHelper h = new ActivityHelper(a);
		// A download that fails is told, and leaves no file and no row.
		a.mp3Url = "http://localhost:8089/lessons/missing.mp3";
		a.findViewById(R.id.downloadView).performClick();
		// Even a failed MP3 download saves the thumbnail as 101.jpg, so the wait also needs that
		// file, which is then deleted so the second attempt starts clean.
		TestSupport.waitFor(() -> "Can not download lesson".equals(ShadowToast.getTextOfLatestToast())
				&& new File(dir, "101.jpg").length() > 0);
		new File(dir, "101.jpg").delete();
		h.open();
		assertFalse(h.isSaved("101"));
		assertFalse(new File(dir, "101.mp3").exists());
		// The thumbnail's server answers only once the tap is over: the UI thread never waits for it.
		CountDownLatch tapped = new CountDownLatch(1);
		// Port 0 lets the system pick a free port; the handler holds its answer until tapped
		// counts down or 5 seconds pass.
		HttpServer images = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		images.createContext("/", ex -> {
			try {
				tapped.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
			}
			// The path is relative, so the test must run with the project root as its working
			// directory.
			byte[] png = Files.readAllBytes(Paths.get("stubs/server/images/lesson2.png"));
			ex.sendResponseHeaders(200, png.length);
			ex.getResponseBody().write(png);
			ex.close();
		});
		images.start();
		a.thumbnailUrl = "http://localhost:" + images.getAddress().getPort() + "/lesson2.png";
		a.mp3Url = MP3;
		long start = System.currentTimeMillis();
		a.findViewById(R.id.downloadView).performClick();
		// The handler would hold an answer for up to 5 s, so a click that returns within 4 s shows
		// the thumbnail fetch did not run on the tapping thread.
		assertTrue(System.currentTimeMillis() - start < 4000);
		tapped.countDown();
		Dialog d = ShadowDialog.getLatestDialog();
		// The progress dialog is the newest dialog and is already up right after the tap.
		assertTrue(d instanceof ProgressDialog && d.isShowing());
		// The save is over once the dialog has closed and the thumbnail file has content.
		TestSupport.waitFor(() -> !d.isShowing() && new File(dir, "101.jpg").length() > 0);
		images.stop(0);
		// The MP3 on disk must be the whole stub file, 1668 bytes.
		assertEquals(1668, new File(dir, "101.mp3").length());
		assertTrue(h.isSaved("101"));
		// A second tap on a saved lesson only shows a toast: no progress dialog opens and no row
		// is added, so getAllLessons still counts 1.
		a.findViewById(R.id.downloadView).performClick();
		assertEquals("Lession have been saved", ShadowToast.getTextOfLatestToast());
		assertFalse(d.isShowing());
		assertEquals(1, h.getAllLessons().getCount());
	}
}
