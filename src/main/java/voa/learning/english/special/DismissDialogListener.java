/*
 * Dialog button listener whose click handler takes no action, whichever button was pressed.
 */
package voa.learning.english.special;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
         final MainActivity activity;
        DismissDialogListener(MainActivity activity)
        {
            this.activity = activity;

        }
        @Override
        public void onClick(DialogInterface dialog, int whichButton) {
            // do nothing
        }
    }
