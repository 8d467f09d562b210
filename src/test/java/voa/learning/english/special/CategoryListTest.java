/*
 * Robolectric tests of the category lists against the stub lesson server at BASE_URL. Each test
 * starts the server through TestSupport, then either opens MainActivity at a section or adds a
 * CategoryListFragment for a category. It waits until the fragment's progressBar turns INVISIBLE,
 * taken as the sign that loading has ended, and then checks the wrapped adapter, the rows and the
 * Intent a tap starts. Each list has a header at position 0, so lesson rows start at position 1
 * and lv.getCount includes the header.
 */
package voa.learning.english.special;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import voa.learning.english.special.list.ListItem;
import voa.learning.english.special.list.VideoAdapter;
import voa.learning.english.special.list.VideoGridAdapter;
import voa.learning.english.special.util.Constants;
import voa.learning.english.special.util.HtmlUtils;

@RunWith(RobolectricTestRunner.class)
public class CategoryListTest {

	@Before
	public void setUp() {
		TestSupport.startServer();
	}

	/**
	 * Reads a row's text by child index, which equals the list position only while the list is
	 * scrolled to the top.
	 */
	static String title(ListView lv, int i, int id) {
		return ((TextView) lv.getChildAt(i).findViewById(id)).getText().toString();
	}

	/**
	 * Puts a CategoryListFragment for category cat into content_frame_navigation; the list URL
	 * travels as the ListItem's name under the bundle key TAGGETCATEGORY. It returns only after
	 * loading ends, so callers see the finished list.
	 */
	static CategoryListFragment add(MainActivity a, String cat) throws Exception {
		ListItem item = new ListItem();
		item.setTitle("Other");
		item.setName(Constants.BASE_URL + "/youtube/list-post?cat=" + cat);
		CategoryListFragment f = new CategoryListFragment();
		Bundle b = new Bundle();
		b.putSerializable("TAGGETCATEGORY", item);
		f.setArguments(b);
		a.getSupportFragmentManager().beginTransaction().add(R.id.content_frame_navigation, f).commit();
		// progressBar stays null until the fragment's view exists, so the null check must come
		// first.
		TestSupport.waitFor(() -> f.progressBar != null && f.progressBar.getVisibility() == View.INVISIBLE);
		return f;
	}

	static Intent click(ListView lv, int i) {
		// Goes to the list's item click listener; the started activity is then read from the
		// shadow of the activity that holds MainActivity.currentFragment.
		lv.performItemClick(lv.getChildAt(i), i, 0);
		// getNextStartedActivity returns null when the tap started nothing.
		return shadowOf(MainActivity.currentFragment.getActivity()).getNextStartedActivity();
	}

	// Listen News: the cat-10 lessons in the grid; a tap opens the audio lesson, the header does nothing; MD5 signature.
	@Test
	public void listenNewsShowsLessonsAndOpensAudio() throws Exception {
		TestSupport.startMain("0");
		TestSupport.waitFor(() -> MainActivity.currentFragment.progressBar.getVisibility() == View.INVISIBLE);
		ListView lv = MainActivity.currentFragment.listView;
		assertTrue(((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter() instanceof VideoGridAdapter);
		// Four rows: the header plus three lessons from cat 10.
		assertEquals(4, lv.getCount());
		assertEquals("A Walk in the Park", title(lv, 1, R.id.new_grid_view_title));
		assertEquals("The Morning Bus", title(lv, 3, R.id.new_grid_view_title));
		// Position 0 is the header, which starts no activity.
		assertNull(click(lv, 0));
		Intent in = click(lv, 1);
		assertEquals(Mp3Activity.class.getName(), in.getComponent().getClassName());
		assertEquals("101", in.getStringExtra("id"));
		assertEquals("http://localhost:8089/lessons/lesson1.mp3", in.getStringExtra("linkmp3"));
		assertTrue(in.getStringExtra("post_listen").startsWith("Many people like to walk in the park after work."));
		assertTrue(in.getStringExtra("post_content").startsWith("<p>Many people"));
		assertEquals("lesson1.png", in.getStringExtra("thumbnaix"));
		assertEquals("A Walk in the Park", in.getStringExtra("title"));
		// The expected digest is fixed by MD5 of the string abc5, not by anything the server
		// sends.
		assertEquals("08b23036b726919c08cfe8703a339035", new HtmlUtils().encrypt("abc5"));
		// A category loaded later leaves this list's taps on this list's lessons.
		add((MainActivity) MainActivity.currentFragment.getActivity(), "9");
		// Position 3 must still give lesson 103 after cat 9 has loaded in another fragment, so a
		// tap reads the items of the list that was tapped.
		assertEquals("103", click(lv, 3).getStringExtra("id"));
	}

	// VOA Video: the cat-9 lessons as a list; a tap opens the video lesson with its video id.
	@Test
	public void voaVideoShowsLessonsAndOpensVideo() throws Exception {
		TestSupport.startMain("1");
		TestSupport.waitFor(() -> MainActivity.currentFragment.progressBar.getVisibility() == View.INVISIBLE);
		ListView lv = MainActivity.currentFragment.listView;
		// This section wraps a VideoAdapter, the list layout, where Listen News wraps the grid
		// adapter.
		assertTrue(((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter() instanceof VideoAdapter);
		assertEquals(3, lv.getCount());
		assertEquals("Learn English with Songs", title(lv, 1, R.id.titleView));
		assertEquals("Talking About the Weather", title(lv, 2, R.id.titleView));
		Intent in = click(lv, 2);
		assertEquals(VideoDetailActivityV2.class.getName(), in.getComponent().getClassName());
		// The video id travels in the extra named VideoDetailActivity, which VideoDetailActivityV2
		// reads.
		assertEquals("Kq9_Xz-2LmN", in.getStringExtra("VideoDetailActivity"));
	}

	// A category the server answers with no lessons leaves the list empty.
	@Test
	public void emptyCategoryLeavesListEmpty() throws Exception {
		CategoryListFragment f = add(TestSupport.startMain("0"), "7");
		assertEquals(0, ((HeaderViewListAdapter) f.listView.getAdapter()).getWrappedAdapter().getCount());
		// The wrapped adapter is empty, yet one child remains: the header.
		assertEquals(1, f.listView.getChildCount());
	}
}
