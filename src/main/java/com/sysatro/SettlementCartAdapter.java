/*
 * Lists the cart items passed in at construction on SettlementActivity's screen, one row per item.
 * Unlike the search adapter, it keeps its own reference to the list instead of reading it from the
 * activity. Rows are recycled through a SettlementCartViewHolder in the view tag and filled with
 * thumbnail, name, sale price and quantity.
 */
package com.sysatro;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysatro.entity.NewShoppingCart;

import java.math.BigDecimal;
import java.util.ArrayList;

class SettlementCartAdapter extends BaseAdapter
{
  final SettlementActivity activity;
  /**
   * Used only to inflate rows; thumbnails load through the activity's loader.
   */
  private Context context;
  private ArrayList<NewShoppingCart> cartItems;

  public SettlementCartAdapter(SettlementActivity activity, Context context, ArrayList cartItems)
  {
    this.activity = activity;
    this.context = context;
    this.cartItems = cartItems;
  }

  @Override
  public int getCount()
  {
    return this.cartItems.size();
  }

  @Override
  public Object getItem(int position)
  {
    return this.cartItems.get(position);
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public View getView(int position, View view, ViewGroup parent)
  {
    SettlementCartViewHolder holder;
    if (view == null)
    {
      holder = new SettlementCartViewHolder(this);
      view = View.inflate(this.context, R.layout.settlement_list_item, null);
      holder.thumbnail = ((ImageView)view.findViewById(R.id.img_product1));
      holder.name = ((TextView)view.findViewById(R.id.productName1));
      holder.price = ((TextView)view.findViewById(R.id.text_price));
      holder.count = ((TextView)view.findViewById(R.id.text_count));
      view.setTag(holder);
    }
    else
    {
      holder = (SettlementCartViewHolder)view.getTag();
    }
    if (this.cartItems != null)
    {
      NewShoppingCart cart = this.cartItems.get(position);
      this.activity.loader.display(holder.thumbnail, cart.ThumbnailsUrl);
      holder.name.setText(cart.Name);
      // The price rounds half up to two places and stays a BigDecimal string, keeping the trailing
      // zero, so 12.5 shows as ￥12.50, unlike the float-based search list.
      holder.price.setText("￥" + new BigDecimal(cart.SellPrice).setScale(2, BigDecimal.ROUND_HALF_UP));
      // Quantity follows a multiplication sign, so 3 shows as ×3.
      holder.count.setText("×" + cart.Quantity);
    }
    return view;
  }
}
