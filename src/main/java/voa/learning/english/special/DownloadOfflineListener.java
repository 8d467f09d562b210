/*
 * Saves the current Mp3Activity lesson for offline use when clicked. It opens the activity's
 * helper and checks isSaved with the article id. If the lesson is already saved, it shows a toast.
 * Otherwise it starts a thread that fetches and saves the thumbnail, downloads the mp3, and
 * inserts a lesson row that names the image and audio files after the article id. The helper is
 * closed in the finally block, whether the save succeeds or fails.
 */
package voa.learning.english.special;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;

import voa.learning.english.special.util.HtmlUtils;

class DownloadOfflineListener implements View.OnClickListener {

        final Mp3Activity activity;

        DownloadOfflineListener(Mp3Activity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            Log.i("click", "download offline");

            // The label turns red on every click before the saved check runs, even when the save
            // later fails.
            activity.downloadView.setTextColor(Color.parseColor("#FF0000"));
            try {
                activity.helper.open();
                // When the lesson is already saved, nothing is downloaded or inserted again.
                activity.alreadySaved = activity.helper.isSaved(activity.articleId);
                if(activity.alreadySaved)
                {
                    Toast.makeText(activity.getApplicationContext(), "Lession have been saved", Toast.LENGTH_LONG).show();
                }
                else
                {
                    // The thumbnail is fetched on a background thread, not the UI thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Bitmap thumbnailBitmap = Mp3Activity.toBitmap(Mp3Activity.loadDrawable(activity.thumbnailUrl));
                                // Save image to SD card
                                activity.saveImage(thumbnailBitmap);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();

                    activity.downloadFile(activity.mp3Url);
                    // The stored file names come from the article id: id 42 gives "42.jpg" and
                    // "42.mp3". The row is inserted without waiting for the thumbnail thread to
                    // finish.
                    activity.helper.insertLesson(activity.numericId, activity.title, HtmlUtils.formatContent(activity.postContent), activity.articleId + ".jpg", activity.articleId + ".mp3");
                }
            }catch (Exception e)
            {
                // Exceptions from open, isSaved, downloadFile or insertLesson end here.
                // IOExceptions in the thumbnail thread are caught inside that thread and never
                // reach this toast.
                Toast.makeText(activity.getApplicationContext(), "Can not save lesson", Toast.LENGTH_LONG).show();
            }
            finally
            {
                activity.helper.close();
            }
        }
    }
