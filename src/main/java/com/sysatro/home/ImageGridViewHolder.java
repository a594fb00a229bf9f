/*
 * Keeps one grid cell's image and title views so a recycled cell skips findViewById, plus the
 * owning adapter.
 */
package com.sysatro.home;

import android.widget.ImageView;
import android.widget.TextView;

class ImageGridViewHolder
{
    ImageView image;
    TextView title;
    final ImageGridAdapter imageGridAdapter;

    ImageGridViewHolder(ImageGridAdapter imagegridadapter){
        imageGridAdapter = imagegridadapter;
    }
}
