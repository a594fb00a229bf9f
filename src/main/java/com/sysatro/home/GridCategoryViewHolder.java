/*
 * Holds a category row's title, icon and product GridView, and the HomeListAdapter given at
 * construction.
 */
package com.sysatro.home;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * <p>带有图标、标题与宫格的分类项目的ViewHolder类</p>
 */
class GridCategoryViewHolder{
    TextView categoryTitle;
    ImageView categoryIcon;
    GridView productGrid;
    final HomeListAdapter host;

    GridCategoryViewHolder(HomeListAdapter h){
        host = h;
    }
}
