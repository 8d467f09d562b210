/*
 * Binds Post objects to grid cells that show an HTML-rendered title, the post time and a square
 * thumbnail. The thumbnail size comes from the screen width measured at construction. The post's
 * category id chooses the thumbnail URL: either a path under Constants.IMAGE_BASE_URL or a YouTube
 * still for the video id. The shared ImageLoader loads it. Cells are recycled through a
 * VideoViewHolder tag, and a cell slides in only when its position is beyond the furthest one
 * animated so far.
 */
package voa.learning.english.special.list;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

import voa.learning.english.special.R;
import voa.learning.english.special.model.Post;
import voa.learning.english.special.util.Constants;

public class VideoGridAdapter  extends ArrayAdapter {
    int layoutResId;
    String defaultCategory = "Khác";
    Context context;
    int screenWidth;
    int screenHeight;

    DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.no_thumbnail)
            .showImageForEmptyUri(R.drawable.no_thumbnail)
            .showImageOnFail(R.drawable.no_thumbnail)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
            .cacheInMemory(true)
            .build();
    ImageLoader imageLoader;

    /**
     * Highest position animated so far. Because it starts at 1, positions 0 and 1 never animate.
     */
    private int lastPosition = 1;


    ArrayList items;


    public VideoGridAdapter(Context context, int textViewResourceId, ArrayList items)
    {
        super(context, textViewResourceId, items);
        layoutResId = textViewResourceId;
        this.items = items;
        this.context = context;

        updateScreenSize();

        imageLoader = ImageLoader.getInstance();
    }


    /**
     * Rounds to the nearest pixel: 20 dp at density 2.625 gives 52.5 + 0.5, truncated to 53.
     */
    public static int dpToPx(Context context, int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return (int)(dp * displayMetrics.density + 0.5f);
    }

   public void updateScreenSize()
    {
        Point size = new Point();
        // The context must be an Activity, or this cast throws ClassCastException.
        WindowManager w = ((Activity)context).getWindowManager();


        // API 13 and later use getSize. Earlier releases fall back to getWidth and getHeight.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2){
             w.getDefaultDisplay().getSize(size);
           screenWidth = size.x;
            screenHeight = size.y;
        }else{
            Display d = w.getDefaultDisplay();
             screenWidth = d.getWidth();
            screenHeight = d.getHeight();
        }
        // Only the width loses 20 dp. A 1080 px screen at density 3 leaves 1080 - 60 = 1020.
        screenWidth -= dpToPx(context, 20);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        VideoViewHolder videoViewHolder = new VideoViewHolder(this);

        if (convertView == null)
        {

            convertView = LayoutInflater.from(context).inflate(layoutResId, parent, false);

            videoViewHolder.titleView = (TextView) convertView.findViewById(R.id.new_grid_view_title);

            videoViewHolder.thumbnail = (ImageView) convertView.findViewById(R.id.new_grid_view_imageThumb);

            videoViewHolder.timeView = (TextView) convertView.findViewById(R.id.new_grid_view_time);



            // square thumbnail, a quarter of the usable screen width
            int widthImage = screenWidth / 4;
            int heightImage = screenWidth / 4;

            // With a width of 1020, each thumbnail is 255 × 255 px. The size is set only on
            // inflation, because recycled cells keep their layout params.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widthImage, heightImage);
            videoViewHolder.thumbnail.setLayoutParams(params);

            convertView.setTag(videoViewHolder);

        } else
            videoViewHolder = (VideoViewHolder) convertView.getTag();

        // Only a new, higher position animates: the cell slides up from half its height below over
        // 600 ms. Scrolling back does not animate.
        if (position > lastPosition)
        {
            TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
            ta.setDuration(600);
            convertView.startAnimation(ta);
            lastPosition = position;
        }
        Post item = (Post) items.get(position);

        String thumbnailUrl;
        Log.e("jdoe", "widthImage: "+ (screenWidth / 4) +", heightImage: "+ (screenWidth / 4));

        // The category id must be a numeric string, or parseInt throws. Category 1 uses the post's
        // own thumbnail path, and any other category uses the video id.
        if(Integer.parseInt(item.getCategoryId()) == 1)
        {
            thumbnailUrl = Constants.IMAGE_BASE_URL + item.getThumbnail();
        }
        else
        {
            thumbnailUrl = "http://img.youtube.com/vi/" + item.getVideoId() + "/0.jpg";
        }
        Log.e("urlimg", thumbnailUrl);
        imageLoader.displayImage(thumbnailUrl, videoViewHolder.thumbnail, imageOptions);

        videoViewHolder.titleView.setText(Html.fromHtml(item.getTitle()));
        videoViewHolder.timeView.setText(item.getTimePost());


        return convertView;
    }


}
