/*
 * Builds product rows from the goodList in the activity's productData. Each row shows a thumbnail
 * loaded through bitmapUtils, the name, the sale price and a struck-through market price. Two
 * icons are driven by the stock and free-shipping flags. Inflated rows keep their child views in a
 * ProductViewHolder tag, so recycled rows skip the lookups.
 */
package com.sysatro;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysatro.entity.ProductData;

import java.math.BigDecimal;

class ProductAdapter extends BaseAdapter {
final ProductListActivity activity;
	ProductAdapter(ProductListActivity productListActivity) {
		super();
		this.activity = productListActivity;
	}
	
	@Override
	public int getCount() {
		return activity.productData.data.goodList.size();
	}
	@Override
	public Object getItem(int position) {
		return activity.productData.data.goodList.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductViewHolder vh = null;
		if(convertView == null){
			vh = new ProductViewHolder(this);
			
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
			vh = (ProductViewHolder) convertView.getTag();
		}
		
		ProductData.Data.GoodList item = (ProductData.Data.GoodList) getItem(position);
		activity.bitmapUtils.display(vh.image, item.thumbnailUrl);
		vh.title.setText(item.productName);
		// The float becomes an exact BigDecimal and is rounded half up to two places; a salePrice
		// of 19.9 has the float value 19.899999618..., which prints as ￥19.90.
		BigDecimal b = new BigDecimal(item.salePrice.floatValue()).setScale(2,
				BigDecimal.ROUND_HALF_UP);
		vh.price.setText("￥"+b);
		
		BigDecimal c = new BigDecimal(item.marketPrice.floatValue()).setScale(2,
				BigDecimal.ROUND_HALF_UP);
		vh.oldPrice.setText(""+c);
		// setFlags replaces every paint flag with anti-aliasing plus strike-through, so the market
		// price always shows crossed out.
		vh.oldPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
		
		// A positive isStock hides the reserve icon; zero or a negative value shows it with the
		// yuding drawable.
		if(item.isStock > 0){
			vh.reserveIcon.setVisibility(View.GONE);
		}else{
			vh.reserveIcon.setVisibility(View.VISIBLE);
			vh.reserveIcon.setImageResource(R.drawable.yuding);
		}
		
		// Only a value of exactly 1 shows the free-shipping icon; any other value hides it.
		if(item.isFreeShipping == 1){
			vh.freeShippingIcon.setVisibility(View.VISIBLE);
			vh.freeShippingIcon.setImageResource(R.drawable.baoyou);
		}else{
			vh.freeShippingIcon.setVisibility(View.GONE);
		}
		
		return convertView;
	}
}
