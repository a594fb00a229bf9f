/*
 * Opens the order detail screen when a row's product strip is tapped, sending the order id as
 * detailId and the order's products list as orderList. Like the pay-button listener, it keeps the
 * adapter and row position and reads the adapter's orders list only when clicked.
 */
package com.sysatro.order;

import android.content.Intent;
import android.view.View;

import com.sysatro.OrderDetailActivity;

class OrderItemClickListener implements View.OnClickListener {
    final OrderListAdapter orderListAdapter;
    final int position;

    OrderItemClickListener(OrderListAdapter orderlistadapter, int position){
        orderListAdapter = orderlistadapter;
        this.position = position;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent(orderListAdapter.context, OrderDetailActivity.class);
        intent.putExtra("detailId", orderListAdapter.orders.get(position).orderId);
        // Both extras come from the same order, so detailId and orderList always describe one
        // order.
        intent.putExtra("orderList", orderListAdapter.orders.get(position).productsList);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity be called from a
        // context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        orderListAdapter.context.startActivity(intent);
    }
}
