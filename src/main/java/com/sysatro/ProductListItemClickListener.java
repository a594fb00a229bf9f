/*
 * Starts ProductDetailActivity with the productId of the goodList entry in productListData at the
 * tapped position, setting FLAG_ACTIVITY_NEW_TASK. The position is used directly as the list
 * index.
 */
package com.sysatro;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ProductListItemClickListener implements AdapterView.OnItemClickListener {
final ProductListActivity activity;
	ProductListItemClickListener(ProductListActivity productListActivity) {
		super();
		this.activity = productListActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String productId = activity.productListData.data.goodList.get(position).productId;
		Intent intent = new Intent(activity, ProductDetailActivity.class);
		intent.putExtra("productId", productId);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}
	
}
