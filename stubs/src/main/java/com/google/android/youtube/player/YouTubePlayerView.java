// Stand-in for the YouTube Android Player (not served here): the view shows the id of the video it plays.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
	/** The player handed out by initialize; null before. */
	public Player player;
	private final TextView text;

	public YouTubePlayerView(Context context) {
		this(context, null);
	}

	public YouTubePlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		text = new TextView(context);
		addView(text);
	}

	@Override
	public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
		if (player == null)
			player = new Player();
		listener.onInitializationSuccess(this, player, false);
	}

	public class Player implements YouTubePlayer {
		/** The id of the last video given to loadVideo or cueVideo. */
		public String videoId;

		@Override
		public void loadVideo(String videoId) {
			this.videoId = videoId;
			text.setText("Playing " + videoId);
		}

		@Override
		public void cueVideo(String videoId) {
			loadVideo(videoId);
		}
	}
}
