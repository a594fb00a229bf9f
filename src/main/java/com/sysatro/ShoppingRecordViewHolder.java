/*
 * Caches one shopping record row's image, name and time views for reuse.
 */
package com.sysatro;

import android.widget.ImageView;
import android.widget.TextView;

class ShoppingRecordViewHolder
{
  ImageView image;
  TextView name;
  TextView time;
}
