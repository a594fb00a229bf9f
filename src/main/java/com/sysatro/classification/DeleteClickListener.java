package com.sysatro.classification;

import android.view.View;

import com.sysatro.R;
import com.sysatro.util.PreferenceUtil;

class DeleteClickListener
  implements View.OnClickListener
{
  final CartPager cartPager;

  DeleteClickListener(CartPager cartpager)
  {
    cartPager = cartpager;
  }

  @Override
  public void onClick(View view)
  {
    int remaining = cartPager.cartItems.size();
    // the local list shrinks while removing, so walk the original positions and shift by the removed count
    int total = remaining;
    // Example: with items A, B, C and B and C checked, j=1 removes index 1, then j=2 removes index
    // 2 - 1 = 1.
    for(int j = 0; j < total; j++)
      if(cartPager.checkedMap.get(j).booleanValue())
        if(PreferenceUtil.getBoolean(cartPager.activity, "ISLOGIN", false))
          cartPager.cartManager.removeCart(PreferenceUtil.getString(cartPager.activity, "USER_NAME", ""), cartPager.cartItems.get(j).ProductId);
        else
        {
          cartPager.cartItems.remove(j - (total - remaining));
          remaining--;
        }

    cartPager.setListeners();
    // edit mode stays on, so the button still reads delete
    cartPager.checkoutButton.setText("\u5220\u9664");
    cartPager.checkAllView.setImageResource(R.drawable.nocheckall);
  }
}
