/*
 * Holds the title, icon and five product image views of a Specific category row, and the
 * HomeListAdapter it was built with; the view fields start null.
 */
package com.sysatro.home;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * <p>主页面列表Specific列表项目的ViewHolder类</p>
 */
class SpecificCategoryViewHolder {
    //组件变量声明
    TextView categoryTitle;
    ImageView categoryIcon;
    ImageView productImage1;
    ImageView productImage2;
    ImageView productImage3;
    ImageView productImage4;
    ImageView productImage5;//组件变量声明结束
    final HomeListAdapter host;

    SpecificCategoryViewHolder(HomeListAdapter h) {
        host = h;
    }
}
