/*
 * Feeds a grid with one image cell per entry of host.userItems. It uses the same cell layout as
 * GeneralItemAdapter, loads each product picture through host.imageLoader and sends taps to
 * UserItemClickListener. Count and items are read through host on every call.
 */
package com.sysatro.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sysatro.R;
import com.sysatro.entity.HomeJsonData;

/**
 * <p>商品Adapter</p>
 */
class UserItemAdapter extends BaseAdapter {
    final HomeListAdapter host;

    UserItemAdapter(HomeListAdapter h) {
        host = h;
    }

    @Override
    public int getCount() {
        return host.userItems.size();
    }

    @Override
    public Object getItem(int position) {
        return host.userItems.get(position); }

    @Override
    public long getItemId(int position) {
        return position; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserItemViewHolder uviewholder;//item中的组件集合
        // Inflates a new cell, with its holder kept as the tag, only when nothing is recycled; a
        // reused cell gives its holder back through getTag.
        if (convertView == null) {
            uviewholder = new UserItemViewHolder(this);

            convertView = LayoutInflater.from(host.activity).inflate(R.layout.home_gridview_item, parent, false);
            uviewholder.image = (ImageView) convertView.findViewById(R.id.grid_item);
            convertView.setTag(uviewholder);
        } else {
            uviewholder = (UserItemViewHolder) convertView.getTag();
        }

        // The click listener is replaced on each bind so that a reused cell always opens the item
        // it currently displays.
        if (host.userItems != null) {
            HomeJsonData.UserCategoryRecommend.Items item = host.userItems.get(position);
            host.imageLoader.display(uviewholder.image, item.getProductImageUrl());
            uviewholder.image.setOnClickListener(new UserItemClickListener(this, item));
        }

        return convertView;
    }

}
