/*
 * Keeps a grid cell's image view; GeneralItemAdapter stores it as the cell's tag.
 */
package com.sysatro.home;

import android.widget.ImageView;

/**
 * <p>分类商品宫格布局的ViewHolder类</p>
 */
class GeneralItemViewHolder{
    ImageView image;
    final GeneralItemAdapter host;
    GeneralItemViewHolder(GeneralItemAdapter a){
        host = a;
    }
}
