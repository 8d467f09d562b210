/*
 * Main screen with a navigation drawer of four fixed categories; picking one swaps a fragment into
 * the content frame and reports the screen to analytics. onCreate wires up the drawer, then
 * loadCategories fills the list and calls setupNavigation, which picks the first screen from
 * connectivity and the "index" intent extra. The category list, fragment manager and tracker are
 * static, so showCategory can be called statically, but only after onCreate has set them. The
 * chosen country is kept in a private file, and the spinner starts on the stored value.
 */
package voa.learning.english.special;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

import voa.learning.english.special.util.Constants;
import voa.learning.english.special.list.DrawerAdapter;
import voa.learning.english.special.list.ListItem;

public class MainActivity extends SherlockFragmentActivity implements
		AdapterView.OnItemClickListener {

	/**
	 * The fragment most recently shown by showCategory.
	 */
	static CategoryListFragment currentFragment;
	private static FragmentManager fragmentManager;
	/**
	 * Holds ListItem objects. Drawer positions map straight to indices, and index 0 is the home
	 * category.
	 */
	static ArrayList categories;
	/**
	 * Set true by showHome and onItemClick, then reset to false once a non-category screen is
	 * shown or setupNavigation finishes.
	 */
	static boolean isHome = false;
	/**
	 * Only ever incremented, once per drawer click.
	 */
	static int itemClicks = 0;
	static int navCount = 0;
	static int tabCount = 0;
	private static Tracker tracker;
	LinearLayout drawerMenu;
	private DrawerLayout drawerLayout;
	private ListView menuList;
	private ActionBarDrawerToggle drawerToggle;
	String currentTitle = "VOA English";
	/**
	 * Mirrors the action bar's visibility, so hide and show call through only when the state
	 * actually changes.
	 */
	boolean actionBarShown = true;
	boolean destroyed = false;
	Button translateButton;

	/**
	 * Returns " " (a single space) when reading fails. Lines are joined
	 * with no separators, because readLine() drops line endings.
	 */
	public static String readFile(String file, Context context) {
		String content = " ";
		try {
			// The file is the app's own, in internal storage: no external storage is needed.
			InputStream inputStream = context.openFileInput(file);
			if (inputStream != null) {
				InputStreamReader inputStreamReader = new InputStreamReader(
						inputStream);
				BufferedReader br = new BufferedReader(inputStreamReader);
				String receiveString = "";
				StringBuilder stringBuilder = new StringBuilder();
				while ((receiveString = br.readLine()) != null) {
					stringBuilder.append(receiveString);
				}
				inputStream.close();
				content = stringBuilder.toString();
			} else {
				// With no stream, the device locale's country code is returned instead of file
				// content.
				Locale loc = context.getResources().getConfiguration().locale;
				content = loc.getCountry();
			}
		} catch (FileNotFoundException e) {
			// On a missing file the error is logged and the method returns " " unchanged.
			Log.e("TAG", "File not found: " + e.toString());
		} catch (IOException e) {
			Log.e("TAG", "Can not read file: " + e.toString());
		}
		return content;
	}

	/**
	 * Requires categories, tracker and fragmentManager to be set by onCreate. An index outside 0
	 * to size-1 throws IndexOutOfBoundsException. The item travels to the fragment as a
	 * Serializable argument under "TAGGETCATEGORY", and its title becomes the reported screen
	 * name.
	 */
	public static void showCategory(int index) {
		currentFragment = new CategoryListFragment();
		Bundle args = new Bundle();
		args.putSerializable("TAGGETCATEGORY", (Serializable) categories.get(index));
		currentFragment.setArguments(args);

		tracker.setScreenName(((ListItem) categories.get(index)).getTitle());
		tracker.send(new HitBuilders.ScreenViewBuilder().build());

		fragmentManager.beginTransaction()
				.replace(R.id.content_frame_navigation, currentFragment)
				.commit();
	}

	/**
	 * MODE_PRIVATE replaces any earlier content, and the body is written in the platform default
	 * charset. Every exception is swallowed, so callers cannot tell whether the write succeeded.
	 */
	public static void writeFile(String body, Context context, String file) {
		try {
			FileOutputStream fos = context.openFileOutput(file,
					Context.MODE_PRIVATE);
			fos.write(body.getBytes());
			fos.flush();
			fos.close();
		} catch (Exception e) {

		}
	}

	/**
	 * Returns false only when no activity can handle the intent; any other exception propagates to
	 * the caller.
	 */
	private boolean tryStartActivity(Intent intent) {
		boolean result = false;
		try {
			startActivity(intent);
			result = true;
		} catch (ActivityNotFoundException e) {
			result = false;
		}
		return result;
	}

	/**
	 * This order fixes the indices used elsewhere: 0 news, 1 video, 2 save offline, 3 about. The
	 * last two carry plain names instead of URLs, and onItemClick routes them by title. Must run
	 * after menuList is found, because setupNavigation sets its adapter.
	 */
	private void loadCategories() {
		ArrayList items = new ArrayList();
		ListItem listNews = new ListItem();
		listNews.setTitle("Listen News");
		listNews.setName(Constants.BASE_URL + "/youtube/list-post?cat=10");
		listNews.setImageUrl(Constants.IMAGE_URL + "/news.png");
		items.add(listNews);

		ListItem voaVideo = new ListItem();
		voaVideo.setTitle("VOA Video");
		voaVideo.setName(Constants.BASE_URL + "/youtube/list-post?cat=9");
		voaVideo.setImageUrl(Constants.IMAGE_URL + "/voaicon.png");
		items.add(voaVideo);

		ListItem home = new ListItem();
		home.setTitle("Save Offline");
		home.setName("saveoffline");
		home.setImageUrl(Constants.IMAGE_URL + "/savemp3.png");
		items.add(home);

		ListItem aboutMe = new ListItem();
		aboutMe.setTitle("About Me");
		aboutMe.setName("aboutlink");
		aboutMe.setImageUrl(Constants.IMAGE_URL + "/share.png");
		items.add(aboutMe);

		categories = items;
		setupNavigation();
	}

	private void toggleDrawer() {
		if (drawerLayout.isDrawerOpen(drawerMenu)) {
			drawerLayout.closeDrawer(drawerMenu);
		} else {
			drawerLayout.openDrawer(drawerMenu);
		}
	}

	public void showAboutUs() {
		Fragment fragment = new AboutUsFragment();
		tracker.setScreenName("AboutUs");
		tracker.send(new HitBuilders.ScreenViewBuilder().build());

		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.content_frame_navigation, fragment).commit();
	}

	public void showSaveOffline() {
		Fragment fragment = new SavedLessonsFragment();
		tracker.setScreenName("SaveOffline");
		tracker.send(new HitBuilders.ScreenViewBuilder().build());

		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.content_frame_navigation, fragment).commit();
	}

	/**
	 * Two screen hits go out, "Home" followed by the first category's title, because showCategory
	 * reports too.
	 */
	public void showHome() {
		tracker.setScreenName("Home");
		tracker.send(new HitBuilders.ScreenViewBuilder().build());

		showCategory(0);
		isHome = true;
	}

	public void hideActionBar() {
		if (actionBarShown) {
			actionBarShown = false;
			getSupportActionBar().hide();
		}
	}

	public void showActionBar() {
		if (!actionBarShown) {
			actionBarShown = true;
			getSupportActionBar().show();
		}
	}

	/**
	 * Offline, it shows the error dialog and the saved lessons. Online, the "index" extra decides
	 * the first screen: "" goes home, "2" opens saved lessons, and "3" opens the store and then
	 * goes home. Any other value is parsed as a category index; for example, "1" shows VOA Video.
	 * The launching intent must carry the extra, and a non-numeric value throws
	 * NumberFormatException.
	 */
	public void setupNavigation() {
		DrawerAdapter adapter = new DrawerAdapter(MainActivity.this,
				R.layout.drawer_item, categories);

		menuList.setAdapter(adapter);
		if (!isNetworkAvailable()) {
			showNetworkError();
			if (categories.size() != 0) {
				showSaveOffline();
				isHome = false;
			}
		} else {
			if (categories.size() != 0) {
				String s = getIntent().getStringExtra("index");
				if (!s.equals("")) {
					if (s.equals("2")) {
						showSaveOffline();
					} else if (s.equals("3")) {
						openMarket();
						showHome();
					} else {
						int tag = Integer.parseInt(s);
						showCategory(tag);
					}
				} else {
					showHome();
				}
				// Ends false even when showHome has just set it to true.
				isHome = false;
			}
		}
	}

	/**
	 * Tries the store app's market link first, then the web page, and shows a toast only if
	 * neither can be opened.
	 */
	public void openMarket() {
		Intent rateIntent = new Intent(Intent.ACTION_VIEW);
		rateIntent.setData(Uri
				.parse("market://details?id=voa.learning.english.special"));
		boolean marketFound = tryStartActivity(rateIntent);
		if (!marketFound) {
			Uri webPage = Uri
					.parse("https://play.google.com/store/apps/details?id=voa.learning.english.special");
			rateIntent = new Intent(Intent.ACTION_VIEW, webPage);
			marketFound = tryStartActivity(rateIntent);
			if (!marketFound) {
				Toast.makeText(
						getApplicationContext(),
						"Could not open Android market, please install the market app.",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	public void onDialogConfirm() {
		openMarket();
	}

	public void showNextLevel() {
		finish();
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		// With no active network the result is false; a connection that is still connecting counts
		// as available.
		return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
	}

	public void showNetworkError() {
		new AlertDialog.Builder(this)
				.setMessage(
						"Please Check Your Internet Connection and Try Again")
				.setTitle("Network Error")
				.setCancelable(true)
				.setNeutralButton(android.R.string.ok,
						new DismissDialogListener(MainActivity.this)).show();
	}

	@Override
	public void onBackPressed() {
		// The back key never finishes the activity directly; it opens a dialog whose buttons are
		// handled by listener classes that hold this activity.
		new AlertDialog.Builder(MainActivity.this)
				.setTitle("Really Exit?")
				.setMessage("Do you want to rate this apps?")
				.setPositiveButton("Yes, Go to rate.",
						new DialogConfirmListener(MainActivity.this))
				.setNeutralButton("No", new MainDialogClickListener(this))
				.create().show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		AnalyticsApplication application = (AnalyticsApplication) getApplication();
		// The static tracker and fragmentManager must be set before loadCategories, because
		// setupNavigation may immediately call showCategory, which uses both.
		tracker = application.getTracker();

		// send screen
		AnalyticsApplication.getInstance().sendScreen("Home Screen");

		// send event
		AnalyticsApplication.getInstance().sendEvent("Home Event", "", "");

		isHome = false;
		// init for fragment
		fragmentManager = getSupportFragmentManager();
		ImageLoaderConfiguration options = new ImageLoaderConfiguration.Builder(
				getApplicationContext()).build();
		// The image loader is initialised before loadCategories builds the drawer adapter.
		ImageLoader.getInstance().init(options);

		// set up navigation drawer
		drawerLayout = (DrawerLayout) findViewById(R.id.activity_navigation_drawer_layout);
		drawerMenu = (LinearLayout) findViewById(R.id.menu);
		menuList = (ListView) findViewById(R.id.menu_frame_navigation);
		menuList.setOnItemClickListener(this);
		drawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
				GravityCompat.START);
		drawerToggle = new MainDrawerToggle(this, this, drawerLayout,
				R.drawable.ic_drawer, R.string.drawer_open,
				R.string.drawer_close);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		drawerLayout.setDrawerListener(drawerToggle);

		// load categories to slide menu left
		loadCategories();

		Log.e("LOGL chon", "logl chon: "
				+ getApplication().getResources().getConfiguration().locale
						.getCountry());
		final Spinner spinner = (Spinner) findViewById(R.id.spinner1);

		String s = readFile("storeEnglish.txt", getApplication());
		// Falls back to "VietNam" when nothing is stored: the file is missing, blank or unreadable.
		Constants.country = (s.trim().contentEquals("") ? "VietNam" : s);

		// Selects the first entry whose text equals the stored country exactly; if none matches,
		// the spinner keeps its default selection.
		for (int i = 0; i < spinner.getCount(); i++) {
			String str = spinner.getItemAtPosition(i).toString();
			if (str.equals(Constants.country)) {
				spinner.setSelection(i);
				break;
			}
		}

		spinner.setOnItemSelectedListener(new SpinnerSelectionListener(
				MainActivity.this));

		this.translateButton = (Button) findViewById(R.id.buttranslate);
		this.translateButton.setOnClickListener(new OpenGuideListener(
				MainActivity.this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.main, menu);
		menu.findItem(R.id.menu_item_search).setVisible(false);
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		this.destroyed = true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		itemClicks++;
		drawerLayout.closeDrawer(this.drawerMenu);
		isHome = true;

		// Routes by title, ignoring case, so the About and Save Offline entries work wherever they
		// sit; every other position goes to showCategory at the same index.
		String name = ((ListItem) categories.get(position)).getTitle();
		if (name.equalsIgnoreCase("About Me")) {
			showAboutUs();
			isHome = false;
		} else if (name.equalsIgnoreCase("Save Offline")) {
			showSaveOffline();
			isHome = false;
		} else {
			showCategory(position);
		}
		currentTitle = name;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the home button toggles the drawer, and every item is still passed to super.
		switch (item.getItemId()) {
		default:
			break;
		case android.R.id.home:
			toggleDrawer();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Run after state restore so the drawer indicator matches whether the drawer is open.
		drawerToggle.syncState();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with reportActivityStop in onStop, so analytics sees when this activity is
		// visible.
		com.google.android.gms.analytics.GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		com.google.android.gms.analytics.GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
}
