/*
 * Holds a titled row's heading text and product GridView, plus the HomeListAdapter given at
 * construction.
 */
package com.sysatro.home;

import android.widget.GridView;
import android.widget.TextView;

/**
 * <p>带有标题的宫格项目的ViewHolder类</p>
 */
class TitleGridViewHolder{
    TextView title;
    GridView productGrid;
    final HomeListAdapter host;
    TitleGridViewHolder(HomeListAdapter h){
        host = h;
    }
}
