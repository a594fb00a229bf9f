/*
 * Opens ProductDetailActivity for the tapped row. It passes the productId of the goodList entry at
 * the same position in productData and sets FLAG_ACTIVITY_NEW_TASK on the intent.
 */
package com.sysatro;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ProductItemClickListener implements AdapterView.OnItemClickListener {
final ProductListActivity activity;
	ProductItemClickListener(ProductListActivity productListActivity) {
		this.activity = productListActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String productId = activity.productData.data.goodList.get(position).productId;
		Intent intent = new Intent(activity, ProductDetailActivity.class);
		intent.putExtra("productId", productId);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}

}
