/*
 * Lists the Title of each filter group from the activity's productListData in the left-hand filter
 * list, one row per entry of filterList.
 */
package com.sysatro;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class FilterCategoryAdapter extends BaseAdapter {
    final ProductListActivity activity;
    FilterCategoryAdapter(ProductListActivity productListActivity) {
    	super();
    	this.activity = productListActivity;
    }

    @Override
    public int getCount() {
        // Count, items and rows all read the activity's current productListData, so a new response
        // changes them the next time the list asks.
        return activity.productListData.data.filterList.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.productListData.data.filterList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call; convertView is not reused.
        convertView = View.inflate(activity, R.layout.listview_left_item,null);
        TextView productType = (TextView) convertView.findViewById(R.id.prod_type);
        if(activity.productListData != null){
        	productType.setText(activity.productListData.data.filterList.get(position).Title);
        }
        return convertView;
    }
}
