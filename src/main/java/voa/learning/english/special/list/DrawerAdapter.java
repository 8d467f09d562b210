/*
 * Binds ListItem objects to drawer rows, each showing an HTML-rendered title and a thumbnail
 * loaded asynchronously by the ImageLoader singleton. Rows are inflated from drawer_item once,
 * then recycled. Each row's views are cached in a DrawerViewHolder stored as the row's tag.
 */
package voa.learning.english.special.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

import voa.learning.english.special.R;

public class DrawerAdapter   extends ArrayAdapter
{

    Context context;

    /**
     * One set of options is shared by every row. no_thumbnail is shown while loading, for an empty
     * URL and on failure. RGB_565 uses half the bitmap memory of ARGB_8888. Images are cached both
     * in memory and on disk.
     */
    DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.no_thumbnail)
            .showImageForEmptyUri(R.drawable.no_thumbnail)
            .showImageOnFail(R.drawable.no_thumbnail)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();


    ArrayList items;


    public DrawerAdapter(Context context, int textViewResourceId, ArrayList items)
    {
        super(context, textViewResourceId, items);

        this.items = items;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A new holder is built on every call but kept only when a row is inflated. For a recycled
        // row, it is replaced by the holder stored in the tag.
        DrawerViewHolder drawerViewHolder = new DrawerViewHolder(this);

        if (convertView == null)
        {

            convertView = LayoutInflater.from(context).inflate(R.layout.drawer_item, parent, false);

            drawerViewHolder.title = (TextView) convertView.findViewById(R.id.title);

            drawerViewHolder.thumbnail = (ImageView) convertView.findViewById(R.id.imageView);

            convertView.setTag(drawerViewHolder);

        } else
            drawerViewHolder = (DrawerViewHolder) convertView.getTag();

        // Every element of items must be a ListItem, or this cast throws.
        drawerViewHolder.title.setText(Html.fromHtml(((ListItem) items.get(position)).getTitle()));


        ImageLoader.getInstance().displayImage(((ListItem) items.get(position)).getImageUrl(),drawerViewHolder.thumbnail, imageOptions);
        return convertView;
    }

}
