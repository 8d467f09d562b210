/*
 * Shrinks the Mp3Activity's sentence text by 2 sp per click, never going below 10 sp.
 */
package voa.learning.english.special;

import android.util.TypedValue;
import android.view.View;

class DecreaseTextSizeListener2 implements View.OnClickListener  {
        final Mp3Activity activity;

        DecreaseTextSizeListener2(Mp3Activity activity)
        {
            this.activity = activity;
        }
        @Override
        public void onClick(View v) {

            activity.fontSize = activity.fontSize - 2;
            // This keeps the size at 10 or above: from 11, one click gives 9, which is raised back
            // to 10.
            if (activity.fontSize < 10)
            {
                activity.fontSize = 10;
            }
            activity.sentenceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, activity.fontSize);
        }
    }
