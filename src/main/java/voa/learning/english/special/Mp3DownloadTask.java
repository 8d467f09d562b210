package voa.learning.english.special;

import android.os.AsyncTask;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one MP3 into the EnglishListening folder on external storage, showing dialog 0 with
 * percent progress while it runs.
 */
class Mp3DownloadTask extends AsyncTask {
	final Mp3Activity activity;

	Mp3DownloadTask(final Mp3Activity activity) {
		this.activity = activity;
	}

	/**
	 * Only urls[0] is read. Returns null when the download succeeds, else the error; a failed
	 * download leaves no partial file.
	 */
	protected String downloadFile(final String... urls) {
		HttpURLConnection connection = null;
		InputStream input = null;
		FileOutputStream output = null;
		File file = null;
		try {
			final URL url = new URL(urls[0]);
			connection = (HttpURLConnection) url
					.openConnection();
			// Asks for an uncompressed body so the reported content length counts raw bytes.
			connection.setRequestProperty("Accept-Encoding", "identity");

			int fileSize = connection.getContentLength();
			// An unknown length is reported as -1. A fixed divisor replaces it so the percent can
			// still be computed.
			if (fileSize == -1) {
				fileSize = 8621184;
			}

			// this will be used in reading the data from the internet
			input = new BufferedInputStream(connection
					.getInputStream());

			// this will be used to write the downloaded data into the file we
			// created
			final File root = Environment.getExternalStorageDirectory();
			// The EnglishListening folder must already exist. Otherwise opening the output throws,
			// and the task ends with no file.
			file = new File(root, "/EnglishListening/"
					+ activity.articleId + ".mp3");
			output = new FileOutputStream(file);

			final byte data[] = new byte[1024];
			long total = 0;
			int count;
			while ((count = input.read(data)) != -1) {
				total += count;
				// publishing the progress....
				final int percent = (int) (total * 100 / fileSize);
				// Progress travels as a String because this task is untyped. updateProgress parses
				// it back.
				publishProgress(new String[] { "" + percent });
				output.write(data, 0, count);
			}

			output.flush();
			output.close();
			input.close();
			connection.disconnect();
		} catch (final Exception e) {
			try {
				if (output != null) {
					output.close();
				}
				if (input != null) {
					input.close();
				}
			} catch (final Exception closeError) {
			}
			if (connection != null) {
				connection.disconnect();
			}
			if (file != null) {
				file.delete();
			}
			return e.toString();
		}
		return null;
	}

	protected void onDownloadFinished(final String result) {
		// Id 0 must match the dialog shown in onPreExecute.
		activity.dismissDialog(0);
		// A failed download is not saved: its row goes, and the user is told.
		if (result != null) {
			activity.helper.open();
			activity.helper.deleteLesson(activity.articleId);
			activity.helper.close();
			activity.showCustomToast("Can not download lesson");
		}
	}

	protected void updateProgress(final String... progress) {
		activity.progressDialog.setProgressDrawable(activity.getResources()
				.getDrawable(R.drawable.colorprocess));
		
		activity.progressDialog.setProgress(Integer.parseInt(progress[0]));
	}

	@Override
	protected Object doInBackground(final Object... params) {
		return downloadFile((String[]) params);
	}

	@Override
	protected void onPostExecute(final Object result) {
		onDownloadFinished((String) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showDialog(0);
	}

	@Override
	protected void onProgressUpdate(final Object... values) {
		updateProgress((String[]) values);
	}
}
