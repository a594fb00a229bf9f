/*
 * Keeps a grid cell's image view; UserItemAdapter stores it as the cell's tag.
 */
package com.sysatro.home;

import android.widget.ImageView;

/**
 * <p>商品宫格项目的ViewHolder类</p>
 */
class UserItemViewHolder{
    ImageView image;
    final UserItemAdapter host;
    UserItemViewHolder(UserItemAdapter a){
        host = a;
    }
}
