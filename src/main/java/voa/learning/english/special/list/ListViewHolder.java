/*
 * Holds the thumbnail, title and time views of one VideoAdapter row, along with a reference to
 * that adapter.
 */
package voa.learning.english.special.list;

import android.widget.ImageView;
import android.widget.TextView;

public class ListViewHolder
{
    final VideoAdapter adapter;
    ImageView thumbnail;
    TextView titleView;
    TextView timeView;


    public ListViewHolder(VideoAdapter adapter)
    {
        this.adapter = adapter;
    }
}
