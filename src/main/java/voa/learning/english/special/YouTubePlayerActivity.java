/*
 * Base for activities that host a YouTube player and handle its initialization callback.
 * Subclasses supply the player through getPlayer and must still implement onInitializationSuccess.
 * A recoverable failure shows the library's error dialog with request code 1, and any other
 * failure shows a long toast. When a result comes back for that code, the player is initialized
 * again with this activity as listener.
 */
package voa.learning.english.special;

import android.content.Intent;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

public abstract class YouTubePlayerActivity extends YouTubeBaseActivity implements
		YouTubePlayer.OnInitializedListener {

    protected abstract YouTubePlayer.Provider getPlayer();
    
    @Override
	public void onInitializationFailure(final YouTubePlayer.Provider provider,
			final YouTubeInitializationResult result) {
		if (result.isUserRecoverableError())
			result.getErrorDialog(this, 1).show();
		else
			Toast
					.makeText(
							this,
							String.format("Error", result.toString()),
							Toast.LENGTH_LONG)
					.show();
	}

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // request code 1 is the recovery dialog shown on initialization failure
        if (requestCode == 1) {
            // Runs for every result code, so closing the recovery dialog in any way also retries
            // initialization.
            getPlayer().initialize("YOUR_YOUTUBE_API_KEY", this);
        }
    }
}
