/*
 * Opens OrderDetailActivity for the tapped row of SendGoodsActivity's order list, passing the
 * order id and its products list as extras.
 */
package com.sysatro;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class OrderItemClickListener
  implements AdapterView.OnItemClickListener
{
  final SendGoodsActivity activity;

  OrderItemClickListener(SendGoodsActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    Intent intent = new Intent(this.activity, OrderDetailActivity.class);
    // The row position indexes orderData.orderList directly, so the list must be in the same order
    // as the rows shown.
    intent.putExtra("detailId", this.activity.orderData.orderList.get(position).orderId);
    intent.putExtra("orderList", this.activity.orderData.orderList.get(position).productsList);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    this.activity.startActivity(intent);
  }
}
