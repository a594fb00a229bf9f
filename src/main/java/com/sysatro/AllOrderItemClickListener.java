/*
 * Opens OrderDetailActivity for the tapped order. It passes the order's orderId as "detailId" and
 * its productsList as "orderList", both looked up in the activity's allOrderData by list position.
 */
package com.sysatro;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 订单项点击监听器
 */
class AllOrderItemClickListener implements AdapterView.OnItemClickListener {
    final AllOrderActivity activity;

    AllOrderItemClickListener(AllOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        // position indexes allOrderData.orderList directly, so the list must show orders in that
        // order with no header rows.
        intent.putExtra("detailId",
                activity.allOrderData.orderList.get(position).orderId);
        // productsList travels as an Intent extra, so its type must be one putExtra accepts, such
        // as Serializable or Parcelable.
        intent.putExtra("orderList", activity.allOrderData.orderList
                .get(position).productsList);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
