/*
 * Opens an audio lesson from its intent extras. onCreate reads the id, MP3 link, texts, thumbnail
 * name and title, fills the views and starts ImageLoadTask for the thumbnail. It then prepares the
 * MediaPlayer asynchronously, so onPrepared starts playback once the stream is ready. The click
 * listeners, the action-mode callback and the tasks all get this activity and work through its
 * package-visible fields, such as mediaPlayer, fontSize, imagesShown, mp3Url and thumbnailUrl.
 * Saving offline uses lessonFolder, saveImage and downloadFile, which hands the MP3 to
 * Mp3DownloadTask; that task's progress shows in the dialog built by onCreateDialog.
 */
package voa.learning.english.special;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import voa.learning.english.special.database.ActivityHelper;
import voa.learning.english.special.util.Constants;

/**
 * The audio lesson: streams its MP3 and shows its title, text and thumbnail. The text can be
 * translated, and the lesson saved offline.
 */
public class Mp3Activity extends Activity implements MediaPlayer.OnPreparedListener {
	MediaPlayer mediaPlayer;
	TextView sentenceView;
	TextView showImagesView;
	TextView downloadView;
	ImageView thumbView;
	ProgressDialog progressDialog;
	ActivityHelper helper;
	/**
	 * Text size in sp for sentenceView, applied in onCreate; the size listeners change it, and the
	 * tests show steps of 2 kept within 10 to 30.
	 */
	int fontSize = 16;
	/** True while the images panel shows. */
	boolean imagesShown = true;
	boolean alreadySaved = false;
	boolean isFullscreen = false;
	String articleId;
	/**
	 * articleId parsed as an int in onCreate; an id that is not a number makes onCreate throw
	 * NumberFormatException.
	 */
	int numericId;
	String thumbnailUrl;
	String mp3Url;
	String title;
	String postContent;
	String postListen;
	String baseUrl = Constants.BASE_URL;
	String selectedText;

	/**
	 * The folder on external storage that holds the saved lessons; made if it is missing.
	 */
	public static File lessonFolder() {
		// The folder sits under the shared external storage root. mkdirs returns false when the
		// folder already exists, and that result is ignored, so callers may call this at any time
		// to get the folder.
		File folder = new File(Environment.getExternalStorageDirectory(), "EnglishListening");
		folder.mkdirs();
		return folder;
	}

	/**
	 * Reads the whole URL on the calling thread, so it must run off the UI thread.
	 * createFromStream returns null for bytes it cannot decode, and that null becomes an
	 * IOException, so callers handle a single failure path.
	 */
	public static Drawable loadDrawable(String url) throws IOException {
		InputStream inputStream = new URL(url).openStream();
		Drawable drawable = Drawable.createFromStream(inputStream, "thumbnail");
		inputStream.close();
		if (drawable == null) {
			throw new IOException("Not an image: " + url);
		}
		return drawable;
	}

	public static Bitmap toBitmap(Drawable drawable) {
		// Only a BitmapDrawable passes this cast; any other Drawable subclass throws
		// ClassCastException.
		return ((BitmapDrawable) drawable).getBitmap();
	}

	/**
	 * Saves the thumbnail as EnglishListening/articleId.jpg.
	 */
	void saveImage(Bitmap bitmap) throws IOException {
		// The name is articleId plus .jpg, so saving the same lesson again overwrites the earlier
		// thumbnail; the bitmap is written as JPEG at quality 90 whatever its source format.
		FileOutputStream output = new FileOutputStream(new File(lessonFolder(), articleId + ".jpg"));
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, output);
		output.close();
	}

	/**
	 * Downloads the MP3 into EnglishListening with a progress dialog.
	 */
	void downloadFile(String url) {
		// Called for its side effect: the folder exists before the task writes the MP3 into it.
		lessonFolder();
		new Mp3DownloadTask(this).execute(new String[] { url });
	}

	void showCustomToast(String text) {
		Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mp3_activity);
		Intent intent = getIntent();
		articleId = intent.getStringExtra("id");
		numericId = Integer.parseInt(articleId);
		mp3Url = intent.getStringExtra("linkmp3");
		postListen = intent.getStringExtra("post_listen");
		postContent = intent.getStringExtra("post_content");
		thumbnailUrl = Constants.IMAGE_BASE_URL + intent.getStringExtra("thumbnaix");
		title = intent.getStringExtra("title");
		helper = new ActivityHelper(this);

		((TextView) findViewById(R.id.titleView)).setText(Html.fromHtml(title));
		sentenceView = (TextView) findViewById(R.id.sentenceView);
		sentenceView.setText(postListen);
		sentenceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
		// Selecting text in sentenceView opens this callback's action mode; the tests show the
		// selection translated into Constants.country and shown as a toast.
		sentenceView.setCustomSelectionActionModeCallback(new TranslateActionCallback(this));
		thumbView = (ImageView) findViewById(R.id.thumbView);
		// thumbView stays empty until the task sets a drawable; onCreate does not wait for it.
		new ImageLoadTask(this, thumbView).execute(new String[] { thumbnailUrl });

		showImagesView = (TextView) findViewById(R.id.showImagesView);
		showImagesView.setOnClickListener(new TogglePanelClickListener(this));
		downloadView = (TextView) findViewById(R.id.downloadView);
		downloadView.setOnClickListener(new DownloadOfflineListener(this));
		findViewById(R.id.increaseView).setOnClickListener(new IncreaseTextSizeListener2(this));
		findViewById(R.id.decreaseView).setOnClickListener(new DecreaseTextSizeListener2(this));
		findViewById(R.id.stopView).setOnClickListener(new StopAndExitListener(this));

		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnPreparedListener(this);
		try {
			mediaPlayer.setDataSource(mp3Url);
			// prepareAsync returns at once and buffering goes on without holding the UI; playback
			// starts only in onPrepared.
			mediaPlayer.prepareAsync();
		} catch (IOException e) {
			// A data source that fails here is only logged, and the screen stays open without
			// sound.
			Log.e("Mp3Activity", "Can not play " + mp3Url, e);
		}
	}

	/**
	 * The id is not checked, so any id passed to showDialog builds this same dialog; it is kept in
	 * progressDialog.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		// Dialog 0 is the download's progress, which Mp3DownloadTask shows and dismisses.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Downloading lesson...");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// Back cannot dismiss the dialog mid-download, so only the task's own dismissal closes it.
		progressDialog.setCancelable(false);
		return progressDialog;
	}

	/**
	 * Runs once prepareAsync finishes and starts the lesson at once, with no tap needed.
	 */
	@Override
	public void onPrepared(MediaPlayer player) {
		player.start();
	}
}
