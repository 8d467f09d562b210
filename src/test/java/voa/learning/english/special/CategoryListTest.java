package voa.learning.english.special;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryListTest {

	@Before
	public void setUp() {
		TestSupport.startServer();
	}

	@Test
	public void listenNewsShowsTheServersLessons() throws Exception {
		TestSupport.startMain("0");
		TestSupport.waitFor(() -> MainActivity.currentFragment.progressBar.getVisibility() == View.INVISIBLE);
		assertEquals(4, MainActivity.currentFragment.listView.getCount());
	}
}
