/*
 * Shows the values of the first filter group in the right-hand list. Each row pairs an icon,
 * loaded through the activity's bitmapUtils, with its ItemValue text. Rows are recycled through a
 * FilterValueViewHolder stored in the row's tag.
 */
package com.sysatro;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

class FilterValueAdapter extends BaseAdapter {
    final ProductListActivity activity;
    FilterValueAdapter(ProductListActivity productListActivity) {
    	super();
    	this.activity = productListActivity;
    }

    @Override
    public int getCount() {
        return activity.productListData.data.filterList.get(0).Values.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.productListData.data.filterList.get(0).Values.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterValueViewHolder vh = null;
        // A new row is inflated and its views are looked up once; later calls reuse the holder
        // from convertView's tag.
        if(convertView == null){
            vh = new FilterValueViewHolder(this);
            
            convertView = View.inflate(activity, R.layout.listview_right_item,null);
            vh.image = (ImageView) convertView.findViewById(R.id.img_prod);
            vh.name = (TextView) convertView.findViewById(R.id.prodName);
            
            convertView.setTag(vh);
        }else{
            vh = (FilterValueViewHolder) convertView.getTag();
        }
       
        // Both the image and the text are set on every call, so a recycled row never keeps the
        // previous value's icon or name.
        if(activity.productListData != null){
        	activity.bitmapUtils.display(vh.image, activity.productListData.data.filterList.get(0).Values.get(position).IconUrl);
        	vh.name.setText(activity.productListData.data.filterList.get(0).Values.get(position).ItemValue);
        }
        return convertView;
    }
}
