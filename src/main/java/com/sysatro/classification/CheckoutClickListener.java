/*
 * When the ISLOGIN preference is true, appends every checked cart item to the shared
 * CartData.items. If that list is not empty, it opens SettlementActivity with the shown sum text,
 * the list size and a ReserveStatus of 0; if it is empty, it shows a message. Logged out, it shows
 * a message and opens LoginActivity instead.
 */
package com.sysatro.classification;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.sysatro.LoginActivity;
import com.sysatro.SettlementActivity;
import com.sysatro.data.CartData;
import com.sysatro.util.PreferenceUtil;

class CheckoutClickListener implements View.OnClickListener
{
  final CartPager cartPager;

  CheckoutClickListener(CartPager cartpager)
  {
    cartPager = cartpager;
  }

  @Override
  public void onClick(View view)
  {
    if(PreferenceUtil.getBoolean(cartPager.activity, "ISLOGIN", false))
    {
      // Checked items are appended to the shared CartData.items. Each index needs a
      // checkedMap entry, or booleanValue throws.
      for(int i = 0; i < cartPager.cartItems.size(); i++)
      {
        if(cartPager.checkedMap.get(i).booleanValue())
          CartData.items.add(cartPager.cartItems.get(i));
      }

      // CartData.items is not cleared here, so this check and COUNT also count any items already
      // left in it.
      if(CartData.items.size() > 0)
      {
        Intent intent = new Intent(cartPager.activity, SettlementActivity.class);
        intent.putExtra("SUMMONEY", cartPager.sumMoneyView.getText().toString());
        intent.putExtra("COUNT", CartData.items.size());
        intent.putExtra("ReserveStatus", 0);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        cartPager.activity.startActivity(intent);
        return;
      } else
      {
        Toast.makeText(cartPager.activity, "\u60A8\u8FD8\u6CA1\u6709\u9009\u62E9\u5546\u54C1", Toast.LENGTH_SHORT).show();
        return;
      }
    } else
    {
      Toast.makeText(cartPager.activity, "\u60A8\u8FD8\u6CA1\u6709\u767B\u5F55\uFF0C\u8BF7\u5148\u767B\u5F55", Toast.LENGTH_SHORT).show();
      Intent intent1 = new Intent(cartPager.activity, LoginActivity.class);
      intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      cartPager.activity.startActivity(intent1);
      return;
    }
  }
}
