/*
 * Robolectric tests of HomeAcitivity and MainActivity, run against the stub server. Most checks go
 * through the main looper, which the helpers drive by hand. idle runs whatever is queued, and
 * shown reads the fragment in content_frame_navigation only after idling. frames draws the window
 * fifty times, 20 ms apart, so that animations that advance as they are drawn can finish.
 * pressHome, click and assertOpensStore build on these to tap the home button, press a dialog
 * button and check that the store was opened.
 */
package voa.learning.english.special;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import voa.learning.english.special.database.ActivityHelper;
import voa.learning.english.special.util.Constants;

/** The home screen's boxes, the main screen, its drawer, and leaving. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Before
	public void setUp() {
		TestSupport.startServer();
	}

	static void idle() {
		// Fragment transactions, dialog button handlers and spinner callbacks are queued on the
		// main looper, so their effects show only after this.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Fragment shown(MainActivity main) {
		idle();
		// commit only schedules the transaction, so without idling first the previous fragment
		// would still be found.
		return main.getSupportFragmentManager().findFragmentById(R.id.content_frame_navigation);
	}

	/** A second of the screen being drawn frame by frame: the drawer slides as it is drawn. */
	static void frames(MainActivity main) {
		View decor = main.getWindow().getDecorView();
		// The bitmap takes the decor view's size, so the window must already be laid out with
		// width and height above zero, or createBitmap throws.
		Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
		// Each pass moves the clock 20 ms and then draws: 50 × 20 ms = 1000 ms in all.
		for (int i = 0; i < 50; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			decor.draw(canvas);
		}
	}

	static void pressHome(MainActivity main) {
		// android.R.id.home is the action bar's home button, which the tests show toggling the
		// drawer; frames lets the slide finish before anything is checked.
		shadowOf(main).clickMenuItem(android.R.id.home);
		frames(main);
	}

	static void assertOpensStore(MainActivity main) {
		// The store is opened with an ACTION_VIEW intent whose URI scheme is market;
		// getNextStartedActivity also removes the intent from the queue, so each call checks one
		// start.
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market", store.getData().getScheme());
	}

	static AlertDialog click(int button) {
		// getButton needs a dialog that has been shown, so the caller must open it first; the
		// newest AlertDialog is the one used.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		idle();
		return dialog;
	}

	@Test
	public void eachHomeBoxOpensTheMainScreenAtItsSection() {
		// A fresh HomeAcitivity is built for each box, since a click finishes the activity; box i
		// must send index i as a string.
		for (int i = 0; i < 4; i++) {
			HomeAcitivity home = Robolectric.setupActivity(HomeAcitivity.class);
			new View[] { home.box1, home.box2, home.box3, home.box4 }[i].performClick();
			Intent next = shadowOf(home).getNextStartedActivity();
			assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
			assertEquals("" + i, next.getStringExtra("index"));
			assertTrue(home.isFinishing());
		}
	}

	@Test
	public void indexThreeAsksTheStoreThenGoesHome() {
		// Index 3 opens no drawer screen of its own: it starts the store, and the main screen
		// falls back to Listen News.
		MainActivity main = TestSupport.startMain("3");
		assertOpensStore(main);
		assertEquals("Listen News", ((CategoryListFragment) shown(main)).category.getTitle());
	}

	@Test
	public void eachDrawerEntryShowsItsScreenAndTitle() {
		MainActivity main = TestSupport.startMain("0");
		ListView menu = (ListView) main.findViewById(R.id.menu_frame_navigation);
		String[] titles = { "Listen News", "VOA Video", "Save Offline", "About Me" };
		Class<?>[] screens = { CategoryListFragment.class, CategoryListFragment.class,
				SavedLessonsFragment.class, AboutUsFragment.class };
		assertEquals(4, menu.getCount());
		// The loop runs from the last entry down to 0, so every pass changes away from the screen
		// the previous pass showed, and Listen News, the starting screen, comes last. Each pass
		// opens the drawer first, since the entries are tapped inside it.
		for (int i = 3; i >= 0; i--) {
			View entry = menu.getChildAt(i);
			assertEquals(titles[i], ((TextView) entry.findViewById(R.id.title)).getText().toString());
			pressHome(main);
			// The id passed is the position itself.
			menu.performItemClick(entry, i, i);
			frames(main);
			assertEquals(screens[i], shown(main).getClass());
			assertEquals(titles[i], main.getSupportActionBar().getTitle().toString());
		}
	}

	@Test
	public void homeButtonOpensAndClosesTheDrawer() {
		MainActivity main = TestSupport.startMain("0");
		DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.activity_navigation_drawer_layout);
		// drawerMenu is the view the drawer slides in; pressHome's frames let each slide finish
		// before the check.
		assertFalse(drawer.isDrawerOpen(main.drawerMenu));
		pressHome(main);
		assertTrue(drawer.isDrawerOpen(main.drawerMenu));
		pressHome(main);
		assertFalse(drawer.isDrawerOpen(main.drawerMenu));
	}

	@Test
	public void optionsMenuHidesSearch() {
		MainActivity main = TestSupport.startMain("0");
		RoboMenu menu = new RoboMenu(main);
		// The options menu is built into a RoboMenu, so item visibility can be read without a real
		// action bar.
		assertTrue(main.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu));
		assertFalse(menu.findItem(R.id.menu_item_search).isVisible());
	}

	@Test
	public void noNetworkShowsTheErrorThenTheSavedLessons() {
		Context app = RuntimeEnvironment.getApplication();
		// No active network means MainActivity finds no connection when it starts.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		MainActivity main = TestSupport.startMain("0");
		assertEquals("Network Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		// The neutral button closes the error dialog, and the saved lessons appear in place of the
		// list.
		assertFalse(click(AlertDialog.BUTTON_NEUTRAL).isShowing());
		assertTrue(shown(main) instanceof SavedLessonsFragment);
	}

	@Test
	public void languagePickIsSavedAndRestoredAtTheNextStart() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// First start, before the spinner reports its pick: nothing stored yet, so the default language.
		Constants.country = "France";
		// create stops after onCreate, so the activity is neither started nor resumed.
		Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", "0")).create();
		assertEquals("VietNam", Constants.country);
		MainActivity main = TestSupport.startMain("0");
		((Spinner) main.findViewById(R.id.spinner1)).setSelection(1);
		idle();
		BufferedReader file = new BufferedReader(new InputStreamReader(main.openFileInput("storeEnglish.txt")));
		assertEquals("France", file.readLine());
		assertEquals("France", Constants.country);
		// A fresh MainActivity must read the file and select France again.
		main = TestSupport.startMain("0");
		assertEquals("France", ((Spinner) main.findViewById(R.id.spinner1)).getSelectedItem());
	}

	@Test
	public void backAsksToExitYesRatesNoLeaves() {
		MainActivity main = TestSupport.startMain("0");
		// Back does not finish the activity at once; it opens the exit dialog.
		main.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Really Exit?", shadowOf(dialog).getTitle());
		assertEquals("Yes, Go to rate.", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		click(AlertDialog.BUTTON_POSITIVE);
		// The positive button opens the store to rate the app and leaves the activity running;
		// only the neutral button, after a second back press, finishes it.
		assertOpensStore(main);
		assertFalse(main.isFinishing());
		main.onBackPressed();
		click(AlertDialog.BUTTON_NEUTRAL);
		assertTrue(main.isFinishing());
	}

	@Test
	public void scrollDownHidesTheActionBarAndUpShowsIt() {
		ActivityHelper db = new ActivityHelper(RuntimeEnvironment.getApplication());
		db.open();
		// Thirty rows make the saved list long enough to scroll; their files do not exist, so the
		// rows show no thumbnail.
		for (int i = 0; i < 30; i++) {
			db.insertLesson(i, "Lesson " + i, "text", "none.jpg", "none.mp3");
		}
		// Closing releases this helper before the activity opens its own.
		db.close();
		// A finger scrolls the list: the screen is in touch mode, so the list keeps no selection.
		InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
		// Index 2 opens the saved lessons screen.
		MainActivity main = TestSupport.startMain("2");
		ListView list = ((SavedLessonsFragment) shown(main)).listView;
		assertTrue(main.getSupportActionBar().isShowing());
		// 40 px down in four steps of 10 hides the bar; then 15 px up shows it again.
		for (int i = 0; i < 4; i++) {
			list.scrollListBy(10);
		}
		idle();
		assertFalse(main.getSupportActionBar().isShowing());
		list.scrollListBy(-15);
		idle();
		assertTrue(main.getSupportActionBar().isShowing());
	}
}
