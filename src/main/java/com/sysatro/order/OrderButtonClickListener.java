package com.sysatro.order;

import android.view.View;

/**
 * Attached to the pay button only when an order has exactly one operation button.
 */
class OrderButtonClickListener implements View.OnClickListener {
    final OrderListAdapter orderListAdapter;

    OrderButtonClickListener(OrderListAdapter orderlistadapter){
        orderListAdapter = orderlistadapter;
    }

    public void onClick(View view)
    {
    }
}
