/*
 * Caches the image view of one product image row, with its adapter.
 */
package com.sysatro;

import android.widget.ImageView;

class ProductImageViewHolder {
        ImageView imageView;
		final ProductImageAdapter adapter;
		ProductImageViewHolder(ProductImageAdapter productImageAdapter) {
			super();
			this.adapter = productImageAdapter;
		}
    }
