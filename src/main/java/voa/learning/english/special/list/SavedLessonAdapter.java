/*
 * Lists the saved lessons, one Post per row. getView follows the view-holder pattern: a row is
 * inflated once, and its three views are cached in an ItemViewHolder stored in the view's tag.
 * Recycled rows therefore skip findViewById and only rebind the thumbnail, title and listen text.
 */
package voa.learning.english.special.list;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import voa.learning.english.special.Mp3Activity;
import voa.learning.english.special.R;
import voa.learning.english.special.model.Post;

/**
 * The saved lessons: the thumbnail saved in EnglishListening, the title and the start of the text.
 */
public class SavedLessonAdapter extends ArrayAdapter
{
    int layoutResId;
    Context context;
    ArrayList items;
    File folder;

    public SavedLessonAdapter(Context context, int textViewResourceId, ArrayList items, ListView listView)
    {
        super(context, textViewResourceId, items);
        layoutResId = textViewResourceId;
        this.items = items;
        this.context = context;
        // The folder is resolved once, which also creates EnglishListening if it is absent.
        folder = Mp3Activity.lessonFolder();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ItemViewHolder itemViewHolder;

        // A recycled convertView already carries its holder in the tag, so only new rows are
        // inflated.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(layoutResId, parent, false);
            itemViewHolder = new ItemViewHolder(this);
            itemViewHolder.thumbnail = (ImageView) convertView.findViewById(R.id.thumbView);
            itemViewHolder.titleView = (TextView) convertView.findViewById(R.id.titleView);
            itemViewHolder.subtitleView = (TextView) convertView.findViewById(R.id.subtitleView);
            convertView.setTag(itemViewHolder);
        } else
            itemViewHolder = (ItemViewHolder) convertView.getTag();

        // items is the list handed to ArrayAdapter, so changes made through the adapter show here;
        // every entry must be a Post, or the cast throws.
        Post item = (Post) items.get(position);
        File thumbnail = new File(folder, item.getThumbnail());
        // The file is decoded again on each bind, and null from a missing file leaves the row
        // without a picture.
        itemViewHolder.thumbnail.setImageBitmap(BitmapFactory.decodeFile(thumbnail.getPath()));
        itemViewHolder.titleView.setText(item.getTitle());
        itemViewHolder.subtitleView.setText(item.getPostListen());
        return convertView;
    }
}
