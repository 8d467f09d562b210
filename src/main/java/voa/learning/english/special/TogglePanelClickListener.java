package voa.learning.english.special;

import android.graphics.Color;
import android.view.View;

class TogglePanelClickListener implements View.OnClickListener {

        final Mp3Activity activity;

        TogglePanelClickListener(Mp3Activity activity)
        {
            this.activity = activity;
        }

        /**
         * isReady doubles as the panel flag: false shows thumbnails with a red label, true hides
         * them and restores white.
         */
        @Override
        public void onClick(View v) {

            if(!activity.isReady)
            {

                activity.showImagesView.setTextColor(Color.parseColor("#FF0000"));
                activity.thumbView.setVisibility(View.VISIBLE);
                activity.isReady = true;
            }
            else
            {

                activity.showImagesView.setTextColor(Color.parseColor("#ffffff"));
                activity.thumbView.setVisibility(View.GONE);
                activity.isReady = false;
            }
        }
    }
