/*
 * Caches one product row's thumbnail, title, two price views and two status icons, with the
 * ProductAdapter that created it.
 */
package com.sysatro;

import android.widget.ImageView;
import android.widget.TextView;

class ProductViewHolder {
	    public ImageView image;
	    public TextView title;
	    public TextView price;
	    public TextView oldPrice;
	    public ImageView reserveIcon;
	    public ImageView freeShippingIcon;
		final ProductAdapter adapter;
		ProductViewHolder(ProductAdapter productAdapter) {
			super();
			this.adapter = productAdapter;
		}
	}
