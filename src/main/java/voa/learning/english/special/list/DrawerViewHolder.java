/*
 * Caches one drawer row's title and thumbnail views, so DrawerAdapter can rebind a recycled row
 * without looking them up again.
 */
package voa.learning.english.special.list;

import android.widget.ImageView;
import android.widget.TextView;

public class DrawerViewHolder
{
   final DrawerAdapter adapter;

    ImageView thumbnail;
    TextView title;


    public DrawerViewHolder(DrawerAdapter adapter)
    {
        this.adapter = adapter;
    }
}
