/*
 * Caches one settlement row's thumbnail, name, price and count views, and keeps the adapter that
 * created it.
 */
package com.sysatro;

import android.widget.ImageView;
import android.widget.TextView;

public class SettlementCartViewHolder
{
  ImageView thumbnail;
  TextView name;
  TextView price;
  TextView count;
  final SettlementCartAdapter adapter;

  public SettlementCartViewHolder(SettlementCartAdapter adapter)
  {
    this.adapter = adapter;
  }
}
