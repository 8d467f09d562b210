/*
 * Holds the thumbnail, title, subtitle and time views of one SavedLessonAdapter row, along with a
 * reference to that adapter.
 */
package voa.learning.english.special.list;

import android.widget.ImageView;
import android.widget.TextView;

public class ItemViewHolder
{
    final SavedLessonAdapter adapter;
    ImageView thumbnail;
    TextView titleView;
    TextView subtitleView;
    TextView timeView;


    public ItemViewHolder(SavedLessonAdapter adapter)
    {
        this.adapter = adapter;
    }
}
