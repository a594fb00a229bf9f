/*
 * Opens the order-detail screen for the tapped order, passing its orderId as detailId and its
 * productsList as orderList.
 */
package com.sysatro;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PaymentOrderClickListener implements AdapterView.OnItemClickListener {

	final PaymentActivity activity;
	
	PaymentOrderClickListener(PaymentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity, OrderDetailActivity.class);
		// position indexes orderList directly, so list rows must map one-to-one, in the same
		// order, to the orders.
		intent.putExtra("detailId",
				activity.allOrderData.orderList.get(position).orderId);
		intent.putExtra("orderList",
				activity.allOrderData.orderList.get(position).productsList);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}
}
