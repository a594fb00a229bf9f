/*
 * Renders the goods of the activity's productListData as rows. Each row shows a thumbnail loaded
 * through bitmapUtils, the product name, the sale price with a ￥ sign and a crossed-out market
 * price. Reserve and free-shipping icons are chosen from the item's flags. Rows keep their child
 * views in a ProductListViewHolder tag for reuse.
 */
package com.sysatro;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysatro.entity.ProductListData;

import java.math.BigDecimal;

class ProductListAdapter extends BaseAdapter {
final ProductListActivity activity;
	ProductListAdapter(ProductListActivity productListActivity) {
		super();
		this.activity = productListActivity;
	}
	
	@Override
	public int getCount() {
		return activity.productListData.data.goodList.size();
	}
	@Override
	public Object getItem(int position) {
		return activity.productListData.data.goodList.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductListViewHolder vh = null;
		// Child views are looked up only when a row is first inflated; reused rows take them from
		// the tag.
		if(convertView == null){
			vh = new ProductListViewHolder(this);
			
			convertView = 	View.inflate(activity, R.layout.product_list_item, null);
			vh.image = (ImageView)convertView.findViewById(R.id.img_product);
			vh.title = (TextView)convertView.findViewById(R.id.productName);
			vh.price = (TextView) convertView.findViewById(R.id.price);
			vh.oldPrice = (TextView) convertView.findViewById(R.id.product_oldprice);
			vh.reserveIcon = (ImageView)convertView.findViewById(R.id.img_yuding);
			vh.freeShippingIcon = (ImageView)convertView.findViewById(R.id.img_isfree);
			
			vh.reserveIcon.setTag(position);
			vh.freeShippingIcon.setTag(position);
			
			convertView.setTag(vh);
		}else{
			vh = (ProductListViewHolder) convertView.getTag();
		}
		
		ProductListData.Data.GoodList item = (ProductListData.Data.GoodList) getItem(position);
		activity.bitmapUtils.display(vh.image, item.thumbnailUrl);
		vh.title.setText(item.productName);
		BigDecimal b = new BigDecimal(item.salePrice.floatValue()).setScale(2,
				BigDecimal.ROUND_HALF_UP);
		vh.price.setText("￥"+b);
		
		// Uses the same half-up rounding to two places as the sale price; a marketPrice of 30
		// prints as 30.00 with no currency sign.
		BigDecimal c = new BigDecimal(item.marketPrice.floatValue()).setScale(2,
				BigDecimal.ROUND_HALF_UP);
		vh.oldPrice.setText(""+c);
		// Paint flags are overwritten, not added to, which leaves only anti-aliasing and
		// strike-through on the price text.
		vh.oldPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
		
		// A zero or negative isStock shows the reserve icon with the yuding drawable; any positive
		// count hides it.
		if(item.isStock > 0){
			vh.reserveIcon.setVisibility(View.GONE);
		}else{
			vh.reserveIcon.setVisibility(View.VISIBLE);
			vh.reserveIcon.setImageResource(R.drawable.yuding);
		}
		
		if(item.isFreeShipping == 1){
			vh.freeShippingIcon.setVisibility(View.VISIBLE);
			vh.freeShippingIcon.setImageResource(R.drawable.baoyou);
		}else{
			vh.freeShippingIcon.setVisibility(View.GONE);
		}
		
		return convertView;
	}
}
