/*
 * Caches the icon and name views of one filter value row, with the adapter that made it.
 */
package com.sysatro;

import android.widget.ImageView;
import android.widget.TextView;

class FilterValueViewHolder {
        public ImageView image;
        public TextView name;
		final FilterValueAdapter adapter;
		FilterValueViewHolder(FilterValueAdapter filterValueAdapter) {
			super();
			this.adapter = filterValueAdapter;
		}
        
    }
