/*
 * Plays a lesson saved offline. The thumbnaix and linkmp3 extras are file names inside
 * lessonFolder, so the thumbnail is decoded from disk and the MP3 played from there instead of
 * being fetched. Unlike Mp3Activity, preparation is synchronous: onCreate waits until the file is
 * ready and then starts it.
 */
package voa.learning.english.special;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;

/**
 * Plays a saved lesson from EnglishListening and shows its text and thumbnail.
 */
public class Mp3OfflineActivity extends Activity {
	MediaPlayer mediaPlayer;
	TextView textView;
	TextView showImagesView;
	ImageView thumbView;
	int fontSize = 16;
	/** True while the thumbnail shows. */
	boolean imagesShown = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mp3_offline);
		Intent intent = getIntent();
		File folder = Mp3Activity.lessonFolder();

		((TextView) findViewById(R.id.titleView)).setText(intent.getStringExtra("title"));
		textView = (TextView) findViewById(R.id.textView);
		textView.setText(intent.getStringExtra("post_content"));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
		thumbView = (ImageView) findViewById(R.id.thumbView);
		// decodeFile returns null for a missing or unreadable file, which leaves thumbView blank
		// rather than failing.
		thumbView.setImageBitmap(BitmapFactory.decodeFile(new File(folder, intent.getStringExtra("thumbnaix")).getPath()));

		showImagesView = (TextView) findViewById(R.id.showImagesView);
		showImagesView.setOnClickListener(new TextColorToggleListener(this));
		findViewById(R.id.increaseView).setOnClickListener(new IncreaseTextSizeListener(this));
		findViewById(R.id.decreaseView).setOnClickListener(new DecreaseTextSizeListener(this));
		findViewById(R.id.closeView).setOnClickListener(new ClosePlayerListener(this));

		mediaPlayer = new MediaPlayer();
		String mp3 = new File(folder, intent.getStringExtra("linkmp3")).getPath();
		try {
			// A missing file makes setDataSource throw IOException, which lands in the catch and
			// is only logged.
			mediaPlayer.setDataSource(mp3);
			// prepare blocks the calling thread until the local file is ready, so start can follow
			// right away.
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (IOException e) {
			Log.e("Mp3OfflineActivity", "Can not play " + mp3, e);
		}
	}
}
