/*
 * Downloads one image in the background and puts it in the given ImageView. doInBackground reads
 * only the first URL and decodes its stream into a Bitmap. onPostExecute then sets that Bitmap on
 * the UI thread.
 */
package voa.learning.english.special;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

class ImageLoadTask extends AsyncTask {
	final Mp3Activity activity;
	ImageView imageView;

	public ImageLoadTask(final Mp3Activity activity,final ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	/**
	 * The bitmap stays null if decoding fails or an exception is caught, and the null is still
	 * passed to showBitmap.
	 */
	protected Bitmap loadBitmap(final String... urls) {
		final String imageUrl = urls[0];
		Bitmap bitmapImage = null;

		try {
			final InputStream inputStream = new URL(imageUrl)
					.openStream();
			bitmapImage = BitmapFactory.decodeStream(inputStream);
			inputStream.close();
		} catch (final Exception e) {
			Log.e("Error", e.getMessage());
			e.printStackTrace();
		}

		return bitmapImage;
	}

	protected void showBitmap(final Bitmap bitmap) {
		imageView.setImageBitmap(bitmap);
	}

	@Override
	protected Object doInBackground(final Object... params) {
		return loadBitmap((String[]) params);
	}

	@Override
	protected void onPostExecute(final Object result) {
		showBitmap((Bitmap) result);
	}
}
