/*
 * List adapter that shows the products of one order, read from the activity's orderList. Rows
 * reuse inflated views through an OrderDetailViewHolder kept in the view tag. Each row shows the
 * thumbnail, the name, a two-decimal price and the quantity.
 */
package com.sysatro;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysatro.entity.AllOrderData;

import java.math.BigDecimal;

class OrderDetailAdapter extends BaseAdapter {

	final OrderDetailActivity activity;
	
	OrderDetailAdapter(OrderDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		return activity.orderList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.orderList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderDetailViewHolder holder = null;
		// A fresh row inflates the layout and looks up its four views once; recycled rows get them
		// back from the tag.
		if (convertView == null) {
			holder = new OrderDetailViewHolder();
			convertView = View.inflate(activity,
					R.layout.orderdetail_list_item, null);
			holder.productImage = (ImageView) convertView
					.findViewById(R.id.img_orderdetail);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.orderdetail_productName);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.orderDetail_price);
			holder.countView = (TextView) convertView
					.findViewById(R.id.orderDetail_num);

			convertView.setTag(holder);
		} else {
			holder = (OrderDetailViewHolder) convertView.getTag();
		}
		// Entries in orderList are cast to ProductsList, so the list must hold only that type.
		AllOrderData.OrderList.ProductsList productsList = (AllOrderData.OrderList.ProductsList) getItem(position);
		activity.bitmapUtils.display(holder.productImage, productsList.thumbnailUrl);

		holder.nameView.setText(productsList.productName);
		// The price is rounded half-up to two places: 12.5 prints as ￥12.50 and 3.456 as ￥3.46.
		BigDecimal price = new BigDecimal(productsList.salePrice)
				.setScale(2, BigDecimal.ROUND_HALF_UP);
		holder.priceView.setText("￥" + price);
		holder.countView.setText("×" + productsList.buyCount);

		return convertView;
	}
}
