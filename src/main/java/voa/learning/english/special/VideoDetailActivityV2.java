/*
 * Plays one YouTube video. onCreate reads the video id from the extra named VideoDetailActivity
 * and initializes the player view with this activity as listener. getPlayer hands that view to
 * YouTubePlayerActivity, and onInitializationSuccess loads the video.
 */
package voa.learning.english.special;

import android.os.Bundle;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

/**
 * Plays the video lesson whose YouTube id comes in the extra "VideoDetailActivity".
 */
public class VideoDetailActivityV2 extends YouTubePlayerActivity {
	YouTubePlayerView playerView;
	String videoId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_detail);
		videoId = getIntent().getStringExtra("VideoDetailActivity");
		playerView = (YouTubePlayerView) findViewById(R.id.playerView);
		playerView.initialize("YOUR_YOUTUBE_API_KEY", this);
	}

	@Override
	protected YouTubePlayer.Provider getPlayer() {
		return playerView;
	}

	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider,
			YouTubePlayer player, boolean wasRestored) {
		// A restored player already holds its video and position, so loading again would restart
		// it.
		if (!wasRestored) {
			player.loadVideo(videoId);
		}
	}
}
