/*
 * Holds the title, icon and six product image views of one category row, and the HomeListAdapter
 * it was built with; the view fields start null.
 */
package com.sysatro.home;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * <p>带有六个商品图片的分类项目的ViewHolder类</p>
 */
class MixedCategoryViewHolder{
    TextView categoryTitle;
    ImageView categoryIcon;
    ImageView productImage1;
    ImageView productImage2;
    ImageView productImage3;
    ImageView productImage4;

    ImageView productImage5;
    ImageView productImage6;
    final HomeListAdapter host;
    MixedCategoryViewHolder(HomeListAdapter h){
        host = h;
    }
}
