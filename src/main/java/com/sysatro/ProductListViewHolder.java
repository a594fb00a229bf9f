/*
 * Holds the image, name, price, old price, reserve icon and free-shipping icon views of one
 * product row, plus its adapter.
 */
package com.sysatro;

import android.widget.ImageView;
import android.widget.TextView;

class ProductListViewHolder {
	    public ImageView image;
	    public TextView title;
	    public TextView price;
	    public TextView oldPrice;
	    public ImageView reserveIcon;
	    public ImageView freeShippingIcon;
		final ProductListAdapter adapter;
		ProductListViewHolder(ProductListAdapter productListAdapter) {
			super();
			this.adapter = productListAdapter;
		}
	}
