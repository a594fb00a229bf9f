/*
 * Handles the minus button of one cart row. The current count is read from the row's count text,
 * not from the item. At 1 the minus button is greyed and disabled and nothing else changes. Above
 * 1 it lowers the count by one and adjusts the pager's selected sum and count. It then marks the
 * row checked, stores the new Quantity on the item and refreshes the labels and the select-all
 * icon.
 */
package com.sysatro.classification;

import android.graphics.Color;
import android.view.View;

import com.sysatro.R;

import java.math.BigDecimal;

class CartDecreaseListener
  implements View.OnClickListener
{
  final CartAdapter adapter;
  final CartItemHolder holder;
  final int position;

  CartDecreaseListener(CartAdapter adapter, CartItemHolder holder, int position)
  {
    this.adapter = adapter;
    this.holder = holder;
    this.position = position;
  }

  @Override
  public void onClick(View view)
  {
    int j = 0;
    // Lowering the count always leaves room under the stock, so the plus button is re-enabled
    // first.
    this.holder.plusButton.setBackgroundColor(Color.parseColor("#ffffff"));
    this.holder.plusButton.setEnabled(true);
    // The count text must parse as an integer, or Integer.parseInt throws.
    if (Integer.parseInt(this.holder.countText.getText().toString()) == 1)
    {
      this.holder.minusButton.setBackgroundColor(Color.parseColor("#cbcbcb"));
      this.holder.countText.setText("1");
      this.holder.minusButton.setEnabled(false);
    }
    else if (Integer.parseInt(this.holder.countText.getText().toString()) > 1)
    {
      this.holder.minusButton.setEnabled(true);
      if (!this.adapter.cartPager.checkedMap.get(this.position).booleanValue())
      {
        // An unchecked row becomes checked with count − 1 units: for count 3 at price 2.5 this
        // adds 3 × 2.5 − 2.5 = 5.0, the price of the new quantity 2.
        if (this.adapter.cartPager.selectSumMoney == 0.0F)
          this.adapter.cartPager.selectSumMoney = Integer.parseInt(this.holder.countText.getText().toString()) * this.adapter.cartPager.cartItems.get(this.position).SellPrice - this.adapter.cartPager.cartItems.get(this.position).SellPrice;
        else
          this.adapter.cartPager.selectSumMoney = this.adapter.cartPager.selectSumMoney + this.adapter.cartPager.cartItems.get(this.position).SellPrice * Integer.parseInt(this.holder.countText.getText().toString()) - this.adapter.cartPager.cartItems.get(this.position).SellPrice;
        // The row joins the selection, so the selected count grows by one.
        if (this.adapter.cartPager.selectedCount == 0)
          this.adapter.cartPager.selectedCount = 1;
        else if (this.adapter.cartPager.selectedCount > 0)
          this.adapter.cartPager.selectedCount += 1;
      }
      else
      {
        // Already counted in the selection, so only the removed unit's price comes off the sum:
        // 7.5 becomes 5.0 at price 2.5.
        this.adapter.cartPager.selectSumMoney = this.adapter.cartPager.selectSumMoney - this.adapter.cartPager.cartItems.get(this.position).SellPrice;
      }
      int newCount = Integer.parseInt(this.holder.countText.getText().toString()) - 1;
      this.holder.minusButton.setBackgroundColor(Color.parseColor("#ffffff"));
      this.holder.countText.setText("" + newCount);
      BigDecimal decimal = new BigDecimal(Float.toString(this.adapter.cartPager.selectSumMoney)).setScale(2, BigDecimal.ROUND_HALF_UP);
      if (this.adapter.cartPager.editMode)
      {
        this.adapter.cartPager.checkoutButton.setText("删除");
      }
      else
      {
        this.adapter.cartPager.sumMoneyView.setText("" + decimal);
        this.adapter.cartPager.checkoutButton.setText("去结算\n(" + this.adapter.cartPager.selectedCount + ")");
      }
      // After any decrement the row counts as selected, whatever its state before.
      this.adapter.cartPager.checkedMap.put(this.position, true);
      this.holder.checkIcon.setImageResource(R.drawable.checked_cart);
      this.adapter.cartPager.cartItems.get(this.position).Quantity = newCount;
      // -1 when every item in the cart is checked
      int scanResult;
      // Looks for an unchecked row; -1 means the whole cart is now checked.
      while (true)
      {
        if (j >= this.adapter.cartPager.cartItems.size())
        {
          scanResult = -1;
          break;
        }
        if (!this.adapter.cartPager.checkedMap.get(j).booleanValue())
        {
          scanResult = 1;
          break;
        }
        j += 1;
      }
      if (scanResult == -1)
      {
        this.adapter.cartPager.selectedCount = this.adapter.cartPager.cartItems.size();
        this.adapter.cartPager.allChecked = true;
      }
      // Only ever switches the select-all icon to checked here; otherwise it is left as it was.
      if (this.adapter.cartPager.allChecked)
        this.adapter.cartPager.checkAllView.setImageResource(R.drawable.checked_cart);
    }
  }
}
