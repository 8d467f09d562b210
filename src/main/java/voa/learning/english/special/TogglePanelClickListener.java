/*
 * Toggles the Mp3Activity's thumbnail view on each click. The activity's imagesShown flag is the
 * only record of the current state, and the showImagesView label colour is changed to match.
 */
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
         * Hidden images are shown with a red label; shown ones are hidden and the label restored
         * to white.
         */
        @Override
        public void onClick(View v) {

            if(!activity.imagesShown)
            {

                activity.showImagesView.setTextColor(Color.parseColor("#FF0000"));
                activity.thumbView.setVisibility(View.VISIBLE);
                activity.imagesShown = true;
            }
            else
            {

                activity.showImagesView.setTextColor(Color.parseColor("#ffffff"));
                // GONE rather than INVISIBLE, so the hidden thumbnail also gives up its layout
                // space.
                activity.thumbView.setVisibility(View.GONE);
                activity.imagesShown = false;
            }
        }
    }
