/*
 * Adapts SearchActivity's searchData.data.productList to list rows, reading the list on each call
 * rather than holding a copy. Rows are recycled through a SearchResultViewHolder stored in the
 * view tag and filled with a thumbnail, name, sale price and a struck-through market price.
 */
package com.sysatro;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysatro.entity.RearchData;

import java.math.BigDecimal;

class SearchResultAdapter extends BaseAdapter
{
  final SearchActivity activity;

  SearchResultAdapter(SearchActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public int getCount()
  {
    return this.activity.searchData.data.productList.size();
  }

  @Override
  public Object getItem(int position)
  {
    return this.activity.searchData.data.productList.get(position);
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public View getView(int position, View view, ViewGroup parent)
  {
    SearchResultViewHolder holder;
    // Only new rows are inflated and searched with findViewById; recycled rows get their holder
    // back from the tag.
    if (view == null)
    {
      holder = new SearchResultViewHolder();
      view = View.inflate(this.activity, R.layout.product_list_item, null);
      holder.image = ((ImageView)view.findViewById(R.id.img_product));
      holder.name = ((TextView)view.findViewById(R.id.productName));
      holder.price = ((TextView)view.findViewById(R.id.price));
      holder.oldPrice = ((TextView)view.findViewById(R.id.product_oldprice));
      view.setTag(holder);
    }
    else
    {
      holder = (SearchResultViewHolder)view.getTag();
    }
    RearchData.Data.ProductList item = (RearchData.Data.ProductList)getItem(position);
    this.activity.bitmapUtils.display(holder.image, item.thumbnailUrl);
    holder.name.setText(item.productName);
    // Prices round half up to two places and then become a float, which drops trailing zeros, so
    // 12.5 shows as ￥12.5, not ￥12.50.
    holder.price.setText("￥" + new BigDecimal(item.salePrice).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
    holder.oldPrice.setText("" + new BigDecimal(item.marketPrice).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
    // Setting the flags replaces any others on the paint, giving antialiased struck-through text.
    holder.oldPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
    return view;
  }
}
