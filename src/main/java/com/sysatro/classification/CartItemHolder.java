/*
 * Keeps the views of one cart row together so that the check, plus and minus listeners can read
 * and update them.
 */
package com.sysatro.classification;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class CartItemHolder
{
  ImageView checkIcon;
  TextView countText;
  ImageView image;
  Button minusButton;
  TextView countLabel;
  Button plusButton;
  TextView nameText;
  TextView priceText;
  /**
   * The adapter this holder's row belongs to.
   */
  final CartAdapter adapter;

  CartItemHolder(CartAdapter adapter)
  {
    this.adapter = adapter;
  }
}
