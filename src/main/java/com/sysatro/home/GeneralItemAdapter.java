/*
 * Feeds a grid with one image cell per entry of host.generalItems, loads each product picture
 * through host.imageLoader and routes taps to GeneralItemClickListener. The list is read through
 * host each time, so its current size sets the cell count.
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
 * <p>分类商品宫格布局的Adapter</p>
 */
class GeneralItemAdapter extends BaseAdapter{
    final HomeListAdapter host;
    GeneralItemAdapter(HomeListAdapter h){host = h;}
    @Override
    public int getCount() {
        return host.generalItems.size();
    }

    @Override
    public Object getItem(int position) {
        return host.generalItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GeneralItemViewHolder gviewholder;
        // A cell is inflated, and its holder stored as its tag, only when no recycled view is
        // offered; otherwise the holder comes back from the tag.
        if (convertView == null){
            gviewholder = new GeneralItemViewHolder(this);

            convertView = LayoutInflater.from(host.activity).inflate(R.layout.home_gridview_item,parent,false);
            gviewholder.image = (ImageView) convertView.findViewById(R.id.grid_item);
            convertView.setTag(gviewholder);
        }else{
            gviewholder = (GeneralItemViewHolder) convertView.getTag();
        }

        // A new listener is set on every bind, so a recycled cell opens the item it shows now, not
        // the one it first displayed.
        if(host.generalItems!=null){//如果数据列表不为空
            //取出此项对应的数据
            HomeJsonData.GeneralCategoryRecommend.Items item = host.generalItems.get(position);
            //加载背景商品图片
            host.imageLoader.display(gviewholder.image,item.getProductImageUrl());

            //设置图片响应点击事件
            gviewholder.image.setOnClickListener(new GeneralItemClickListener(this,item));
        }
        return convertView;
    }
}
