/*
 * Shows a category's video lessons as list rows. It reuses VideoGridAdapter's context,
 * layoutResId, items, imageLoader and imageOptions and replaces only getView. Each row caches a
 * ListViewHolder in its tag and binds a thumbnail fetched by imageLoader, the title rendered as
 * HTML, and the post time.
 */
package voa.learning.english.special.list;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import voa.learning.english.special.R;
import voa.learning.english.special.model.Post;

/**
 * A category's video lessons as a list: thumbnail, title and time.
 */
public class VideoAdapter extends VideoGridAdapter
{
    public VideoAdapter(Context context, int textViewResourceId, ArrayList items)
    {
        super(context, textViewResourceId, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ListViewHolder listViewHolder;

        // Only new rows are inflated and get a holder; a recycled row takes the holder from its
        // tag.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(layoutResId, parent, false);
            listViewHolder = new ListViewHolder(this);
            listViewHolder.thumbnail = (ImageView) convertView.findViewById(R.id.thumbView);
            listViewHolder.titleView = (TextView) convertView.findViewById(R.id.titleView);
            listViewHolder.timeView = (TextView) convertView.findViewById(R.id.timeView);
            convertView.setTag(listViewHolder);
        } else
            listViewHolder = (ListViewHolder) convertView.getTag();

        Post item = (Post) items.get(position);
        imageLoader.displayImage("http://img.youtube.com/vi/" + item.getVideoId() + "/0.jpg", listViewHolder.thumbnail, imageOptions);
        // Titles may carry HTML, so they go through Html.fromHtml, as in Mp3Activity.
        listViewHolder.titleView.setText(Html.fromHtml(item.getTitle()));
        listViewHolder.timeView.setText(item.getTimePost());
        return convertView;
    }
}
