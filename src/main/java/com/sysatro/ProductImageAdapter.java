/*
 * Shows the small version of each entry in the product's imageDetails as a list row, loading it
 * through the activity's bitmapUtils. Rows are recycled through a ProductImageViewHolder kept in
 * the row tag.
 */
package com.sysatro;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

class ProductImageAdapter extends BaseAdapter {
final ProductDetailActivity activity;
    public ProductImageAdapter(ProductDetailActivity productDetailActivity) {
		super();
		this.activity = productDetailActivity;
	}

	@Override
    public int getCount() {
        // Before productDetailData is set, the list reports zero rows, so it has nothing to draw.
        return  activity.productDetailData != null ? activity.productDetailData.data.productInfo.imageDetails.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return activity.productDetailData.data.productInfo.imageDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductImageViewHolder vh = null;
        if(convertView == null){
            vh = new ProductImageViewHolder(this);
            
            convertView = View.inflate(activity, R.layout.product_details_item, null);
            vh.imageView = (ImageView) convertView.findViewById(R.id.img_detail);
            
            convertView.setTag(vh);
        }else{
            vh = (ProductImageViewHolder) convertView.getTag();
        }
        // The image is set on every call, so a recycled row shows this position's picture and not
        // the previous one.
        if(activity.productDetailData != null){
        	activity.bitmapUtils.display(vh.imageView, activity.productDetailData.data.productInfo.imageDetails.get(position).small);
        }
        return convertView;
    }
}
