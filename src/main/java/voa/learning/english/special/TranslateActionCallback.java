/*
 * Supplies the text-selection action mode for the Mp3Activity's sentence view, with one added
 * "Translate" item whose id is 1. Opening the mode and clicking that item each capture the current
 * selection, or the whole text when the view is unfocused. The captured text is stored in
 * activity.selectedText and used to start a TranslationTask. The task's URL joins baseUrl, the
 * URL-encoded text and Constants.country.
 */
package voa.learning.english.special;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import voa.learning.english.special.util.Constants;

class TranslateActionCallback implements ActionMode.Callback {

        final Mp3Activity activity;

        TranslateActionCallback(Mp3Activity activity)
        {
            this.activity = activity;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                // Id 1 is the item added in onCreateActionMode. Any other id falls through and
                // returns false.
                case 1:

                    int start = 0;
                    int end = activity.sentenceView.getText().length();
                    if (activity.sentenceView.isFocused()) {
                        final int selStart = activity.sentenceView.getSelectionStart();
                        final int selEnd = activity.sentenceView.getSelectionEnd();

                        // Selection ends can be reversed, or -1 when nothing is selected, so min
                        // and max order them and clamp them at 0. For example, ends 12 and 5 give
                        // start 5 and end 12.
                        start = Math.max(0, Math.min(selStart, selEnd));
                        end = Math.max(0, Math.max(selStart, selEnd));
                    }


                    CharSequence result = activity.sentenceView.getText().subSequence(start, end);
                    activity.selectedText = result.toString();
                    // With focus cleared, a later capture finds the view unfocused and falls back
                    // to the whole text.
                    activity.sentenceView.clearFocus();
                    try {
                        // The text is encoded as UTF-8, so spaces and ampersands cannot split the
                        // t and l parameters. If encoding throws, no task starts.
                        new TranslationTask(activity).execute(new String[] { activity.baseUrl + "/translate.php?t=" + URLEncoder.encode(activity.selectedText, "UTF-8") + "&l=" + Constants.country });
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    mode.finish();
                    return true;
            }
            return false;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // This repeats the capture from onActionItemClicked, so a translation request starts
            // as soon as the mode opens, before any item is clicked.
            int start = 0;
            int end = activity.sentenceView.getText().length();
            if (activity.sentenceView.isFocused()) {
                final int selStart = activity.sentenceView.getSelectionStart();
                final int selEnd = activity.sentenceView.getSelectionEnd();

                start = Math.max(0, Math.min(selStart, selEnd));
                end = Math.max(0, Math.max(selStart, selEnd));
            }

            CharSequence result = activity.sentenceView.getText().subSequence(start, end);
            activity.selectedText = result.toString();
            try {
                new TranslationTask(activity).execute(new String[] { activity.baseUrl + "/translate.php?t=" + URLEncoder.encode(activity.selectedText, "UTF-8") + "&l=" + Constants.country });
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The item id 1 here must match the case in onActionItemClicked.
            menu.add(0, 1, 0, "Translate");
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {

        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // hide all menu items
            for(int i = 0;i<menu.size();i++){
                MenuItem item = menu.getItem(i);
                item.setVisible(false);
            }
            return true;
        }
    }
