/*
 * Holds the thumbnail, title and time views of one VideoGridAdapter cell, stored as the cell's tag
 * so recycled cells skip the view lookups.
 */
package voa.learning.english.special.list;

import android.widget.ImageView;
import android.widget.TextView;

public class VideoViewHolder
{
    final VideoGridAdapter adapter;
    ImageView thumbnail;
    TextView titleView;
    TextView timeView;

    public VideoViewHolder(VideoGridAdapter adapter)
    {
        this.adapter = adapter;
    }
}
