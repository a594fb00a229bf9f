/*
 * Holds the title, icon and eight product image views of a general category row, plus the
 * HomeListAdapter it was built with; the view fields start null.
 */
package com.sysatro.home;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * <p>通用分类项目ViewHolder类</p>
 */
class GeneralCategoryViewHolder{
    TextView categoryTitle;
    ImageView categoryIcon;
    ImageView productImage1;
    ImageView productImage2;
    ImageView productImage3;
    ImageView productImage4;
    ImageView productImage5;
    ImageView productImage6;
    ImageView productImage7;
    ImageView productImage8;
    final HomeListAdapter host;
    GeneralCategoryViewHolder(HomeListAdapter h){
        host = h;
    }
}
