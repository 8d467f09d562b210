/*
 * Enlarges the Mp3Activity's sentence text by 2 sp per click, never going above 30 sp.
 */
package voa.learning.english.special;

import android.util.TypedValue;
import android.view.View;

class IncreaseTextSizeListener2 implements View.OnClickListener {

        final Mp3Activity activity;

        IncreaseTextSizeListener2(Mp3Activity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.fontSize = activity.fontSize + 2;
            // From 29, one click gives 31, which is pulled back to 30. At 30, further clicks leave
            // the size unchanged.
            if (activity.fontSize > 30)
            {
                activity.fontSize = 30;
            }
            activity.sentenceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, activity.fontSize);
        }
    }
