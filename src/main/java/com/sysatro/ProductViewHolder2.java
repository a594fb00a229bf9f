package com.sysatro;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a search row's views so recycled rows skip findViewById.
 */
class ProductViewHolder2
{
  public ImageView image;
  public TextView name;
  public TextView oldPrice;
  public TextView price;
}
