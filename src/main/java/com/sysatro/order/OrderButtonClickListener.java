/*
 * Starts the pay screen for one order row, putting that order's id in the ORDERNO extra. The
 * listener keeps only the adapter and a position and resolves the order when clicked.
 */
package com.sysatro.order;

import android.content.Intent;
import android.view.View;

import com.sysatro.demo.PayDemoActivity;

/**
 * The pay button of one order row: opens the pay screen for that order.
 */
class OrderButtonClickListener implements View.OnClickListener {
    final OrderListAdapter orderListAdapter;
    /**
     * The order is looked up by this position at click time, so the adapter's orders list then
     * decides which order is paid.
     */
    final int position;

    OrderButtonClickListener(OrderListAdapter orderlistadapter, int position){
        orderListAdapter = orderlistadapter;
        this.position = position;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent(orderListAdapter.context, PayDemoActivity.class);
        // orders.get(position) throws if the list has shrunk below this position since the row was
        // bound.
        intent.putExtra("ORDERNO", orderListAdapter.orders.get(position).orderId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        orderListAdapter.context.startActivity(intent);
    }
}
