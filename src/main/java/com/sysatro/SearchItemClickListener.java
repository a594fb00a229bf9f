package com.sysatro;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SearchItemClickListener
  implements AdapterView.OnItemClickListener
{
  final SearchActivity activity;

  SearchItemClickListener(SearchActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // The click position indexes productList directly, so no header rows may shift the positions.
    Intent intent = new Intent(this.activity, ProductDetailActivity.class);
    // The id is sent as a String, the same extra form used by the shopping record list.
    String str = "" + this.activity.searchData.data.productList.get(position).productId;
    intent.putExtra("productId", str);
    // FLAG_ACTIVITY_NEW_TASK.
    intent.setFlags(268435456);
    this.activity.startActivity(intent);
  }
}
