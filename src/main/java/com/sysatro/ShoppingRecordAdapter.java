/*
 * Adapts ShoppingRecordActivity's recordData.shoppingHistoryList to list rows, reading the list on
 * each call. Rows are recycled through a ShoppingRecordViewHolder kept in the view tag and show
 * the product thumbnail, loaded by the activity's utils, with its name and purchase time.
 */
package com.sysatro;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysatro.entity.ShoppingRecordData;

class ShoppingRecordAdapter extends BaseAdapter
{
  final ShoppingRecordActivity activity;

  ShoppingRecordAdapter(ShoppingRecordActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public int getCount()
  {
    return this.activity.recordData.shoppingHistoryList.size();
  }

  @Override
  public Object getItem(int position)
  {
    return this.activity.recordData.shoppingHistoryList.get(position);
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public View getView(int position, View view, ViewGroup parent)
  {
    ShoppingRecordViewHolder holder;
    // Only new rows are inflated and looked up with findViewById; recycled ones take the holder
    // back from the tag.
    if (view == null)
    {
      holder = new ShoppingRecordViewHolder();
      view = View.inflate(this.activity, R.layout.shoprecord_list_item, null);
      holder.image = ((ImageView)view.findViewById(R.id.img_shoprecordproduct));
      holder.name = ((TextView)view.findViewById(R.id.record_productName));
      holder.time = ((TextView)view.findViewById(R.id.payedTime));
      view.setTag(holder);
    }
    else
    {
      holder = (ShoppingRecordViewHolder)view.getTag();
    }
    ShoppingRecordData.ShoppingHistoryList item = (ShoppingRecordData.ShoppingHistoryList)getItem(position);
    this.activity.utils.display(holder.image, item.productThumnailUrl);
    holder.name.setText(item.productName);
    // buyDate is shown as it arrives, after a fixed purchase-time label.
    holder.time.setText("购买时间:" + item.buyDate);
    return view;
  }
}
