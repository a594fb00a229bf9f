/*
 * Opens ProductDetailActivity for the tapped shopping record, passing its product id as a string
 * extra named productId.
 */
package com.sysatro;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ShoppingRecordItemClickListener
  implements AdapterView.OnItemClickListener
{
  final ShoppingRecordActivity activity;

  ShoppingRecordItemClickListener(ShoppingRecordActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // position indexes shoppingHistoryList directly, matching the adapter's row order.
    int productId = this.activity.recordData.shoppingHistoryList.get(position).productId;
    Intent intent = new Intent(this.activity, ProductDetailActivity.class);
    // The int id becomes text by concatenation, so 42 is sent as "42".
    intent.putExtra("productId", "" + productId);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    this.activity.startActivity(intent);
  }
}
