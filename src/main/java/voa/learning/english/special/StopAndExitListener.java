/*
 * On click, stops the Mp3Activity's media player, finishes the activity, and then starts LoadAds
 * from the application context.
 */
package voa.learning.english.special;

import android.content.Intent;
import android.view.View;

class StopAndExitListener implements View.OnClickListener {

        final Mp3Activity activity;

        StopAndExitListener(Mp3Activity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.mediaPlayer.stop();
            // finish only schedules the activity to close, so the startActivity call below still
            // runs.
            activity.finish();

            Intent intent = new Intent(activity.getApplicationContext(), LoadAds.class);
            activity.startActivity(intent);

        }
    }
