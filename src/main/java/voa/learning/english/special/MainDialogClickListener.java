/*
 * Dialog button listener that, for whichever button it is attached to, calls the MainActivity's
 * showNextLevel.
 */
package voa.learning.english.special;

import android.content.DialogInterface;

class MainDialogClickListener implements DialogInterface.OnClickListener {
        final MainActivity activity;
        MainDialogClickListener(MainActivity activity)
        {
            this.activity = activity;
        }
        @Override
        public void onClick(DialogInterface dialog, int whichButton) {
            activity.showNextLevel();
        }
    }
