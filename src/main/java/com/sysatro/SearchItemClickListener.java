/*
 * Opens ProductDetailActivity for the tapped search result, passing the product id as a string
 * extra named productId.
 */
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
    Intent intent = new Intent(this.activity, ProductDetailActivity.class);
    // Prefixing an empty string turns the id into its text form, so the extra is a String whatever
    // the id's type.
    intent.putExtra("productId", "" + this.activity.searchData.data.productList.get(position).productId);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    this.activity.startActivity(intent);
  }
}
