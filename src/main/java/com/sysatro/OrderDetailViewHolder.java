/*
 * Holds the four views of an order-detail row so that a recycled row skips its lookups.
 */
package com.sysatro;

import android.widget.ImageView;
import android.widget.TextView;

class OrderDetailViewHolder {

	public ImageView productImage;
	public TextView nameView;
	public TextView priceView;
	public TextView countView;
}
