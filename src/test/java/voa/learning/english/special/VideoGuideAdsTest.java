/*
 * Drives the video, guide, ads and analytics screens against the classes under stubs, which record
 * what they get: the YouTube player view keeps the last video id, the interstitial ad shows a
 * dialog once the main looper runs, and the Tracker logs each hit under the tag Tracker.
 */
package voa.learning.english.special;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeInitializationResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoGuideAdsTest {

	@Before
	public void setUp() {
		TestSupport.startServer();
	}

	@Test
	public void videoLessonPlaysItsVideo() {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivityV2.class)
				.putExtra("VideoDetailActivity", "aB3dE5fG7hJ");
		VideoDetailActivityV2 a = Robolectric.buildActivity(VideoDetailActivityV2.class, i).setup().get();
		// A player holding this id shows the activity initialized the view and loaded or cued the
		// id passed under the key VideoDetailActivity.
		assertEquals("aB3dE5fG7hJ", a.playerView.player.videoId);
	}

	@Test
	public void failedVideoStartShowsToastOrRecoversAndRetries() {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivityV2.class)
				.putExtra("VideoDetailActivity", "aB3dE5fG7hJ");
		VideoDetailActivityV2 a = Robolectric.buildActivity(VideoDetailActivityV2.class, i).setup().get();
		// Cleared so that a later reload of the id can be seen.
		a.playerView.player.videoId = null;
		// INTERNAL_ERROR is not recoverable, giving a long toast and no dialog; SERVICE_MISSING
		// below is, so an error dialog shows.
		a.onInitializationFailure(a.playerView, YouTubeInitializationResult.INTERNAL_ERROR);
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
		assertNull(ShadowDialog.getLatestDialog());
		a.onInitializationFailure(a.playerView, YouTubeInitializationResult.SERVICE_MISSING);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// Request code 2 leaves the player alone, while 1 initializes again and the reused player
		// gets the id anew, even with result code 0.
		a.onActivityResult(2, 0, null);
		assertNull(a.playerView.player.videoId);
		a.onActivityResult(1, 0, null);
		assertEquals("aB3dE5fG7hJ", a.playerView.player.videoId);
	}

	@Test
	public void translateButtonOpensThreePageGuideThatHeaderCloses() {
		MainActivity m = TestSupport.startMain("0");
		m.findViewById(R.id.buttranslate).performClick();
		Intent i = shadowOf(m).getNextStartedActivity();
		assertEquals(GuideActivity.class.getName(), i.getComponent().getClassName());
		GuideActivity g = Robolectric.buildActivity(GuideActivity.class, i).setup().get();
		ViewPager p = (ViewPager) g.findViewById(R.id.pager);
		assertEquals(3, p.getAdapter().getCount());
		int[] steps = { R.drawable.step1, R.drawable.step2, R.drawable.step3 };
		for (int n = 0; n < 3; n++) {
			p.setCurrentItem(n);
			// Running the looper lets the pager attach the page's fragment, found by the tag
			// FragmentPagerAdapter gives it, android:switcher:pager id:position.
			shadowOf(Looper.getMainLooper()).idle();
			Fragment f = g.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + n);
			ImageView v = (ImageView) f.getView().findViewById(R.id.imageView);
			assertEquals(steps[n], shadowOf(v.getDrawable()).getCreatedFromResId());
		}
		g.findViewById(R.id.ichomeheader).performClick();
		assertTrue(g.isFinishing());
	}

	@Test
	public void adsScreenShowsLoadedAdThenClosesAndIgnoresBack() {
		LoadAds a = Robolectric.buildActivity(LoadAds.class).setup().get();
		assertEquals("LOADING ADS...", ((TextView) a.findViewById(R.id.titheader)).getText().toString());
		// Runs the onAdLoaded callback that loadAd posted, after which the ad dialog is showing.
		shadowOf(Looper.getMainLooper()).idle();
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		// Back is ignored while the ad shows; dismissing it raises onAdClosed through the main
		// looper, and only then does the screen finish.
		a.onBackPressed();
		assertFalse(a.isFinishing());
		d.dismiss();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(a.isFinishing());
	}

	@Test
	public void adsScreenClosesWhenAdFailsToLoad() {
		// Only created, not started; the failure is raised by hand, as the ad class never reports
		// one.
		LoadAds a = Robolectric.buildActivity(LoadAds.class).create().get();
		new AdsListenerAdapter(a).onAdFailedToLoad(0);
		assertTrue(a.isFinishing());
	}

	@Test
	public void homeScreenViewAndEventReachTracker() {
		TestSupport.startMain("0");
		// The Tracker logs screen=name and then the hit map, so the home screen named itself Home
		// Screen and sent a screen view and an event of category Home Event.
		assertTrue(ShadowLog.getLogsForTag("Tracker").stream().anyMatch(l -> l.msg.contains("screen=Home Screen {&t=screenview}")));
		assertTrue(ShadowLog.getLogsForTag("Tracker").stream().anyMatch(l -> l.msg.contains("&ec=Home Event")));
	}
}
