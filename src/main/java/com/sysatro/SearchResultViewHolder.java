/*
 * Caches one search row's image and text views so recycled rows skip lookups.
 */
package com.sysatro;

import android.widget.ImageView;
import android.widget.TextView;

class SearchResultViewHolder
{
  public ImageView image;
  public TextView name;
  public TextView oldPrice;
  public TextView price;
}
