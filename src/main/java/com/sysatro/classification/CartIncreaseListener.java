/*
 * Handles the plus button of one cart row, with StockQuantity as the upper bound. At the stock
 * limit it greys the plus button, rewrites the count and changes no totals; a count already above
 * the stock matches neither branch, so nothing past re-enabling minus happens. Below the limit it
 * adds one unit, updates the pager's selected sum and count, marks the row checked, stores the new
 * Quantity on the item and refreshes the labels and the select-all icon.
 */
package com.sysatro.classification;

import android.graphics.Color;
import android.view.View;

import com.sysatro.R;

import java.math.BigDecimal;

class CartIncreaseListener
  implements View.OnClickListener
{
  final CartAdapter adapter;
  final CartItemHolder holder;
  final int position;

  CartIncreaseListener(CartAdapter adapter, CartItemHolder holder, int position)
  {
    this.adapter = adapter;
    this.holder = holder;
    this.position = position;
  }

  @Override
  public void onClick(View view)
  {
    // Raising the count always moves it off 1, so the minus button is re-enabled first.
    this.holder.minusButton.setBackgroundColor(Color.parseColor("#ffffff"));
    this.holder.minusButton.setEnabled(true);
    if (Integer.parseInt(this.holder.countText.getText().toString()) == this.adapter.cartPager.cartItems.get(this.position).StockQuantity)
    {
      this.holder.plusButton.setBackgroundColor(Color.parseColor("#cbcbcb"));
      this.holder.countText.setText("" + this.adapter.cartPager.cartItems.get(this.position).StockQuantity);
    }
    else if (Integer.parseInt(this.holder.countText.getText().toString()) < this.adapter.cartPager.cartItems.get(this.position).StockQuantity)
    {
      if (!this.adapter.cartPager.checkedMap.get(this.position).booleanValue())
      {
        // An unchecked row joins with count + 1 units: for count 2 at price 2.5 this adds 2.5 + 2
        // × 2.5 = 7.5.
        this.adapter.cartPager.selectSumMoney = this.adapter.cartPager.cartItems.get(this.position).SellPrice + Integer.parseInt(this.holder.countText.getText().toString()) * this.adapter.cartPager.cartItems.get(this.position).SellPrice + this.adapter.cartPager.selectSumMoney;
        if (this.adapter.cartPager.selectedCount == 0)
          this.adapter.cartPager.selectedCount = 1;
        else
          this.adapter.cartPager.selectedCount += 1;
      }
      else
      {
        // An already-selected row only adds the one new unit's price.
        this.adapter.cartPager.selectSumMoney = this.adapter.cartPager.cartItems.get(this.position).SellPrice + this.adapter.cartPager.selectSumMoney;
      }
      int newCount = Integer.parseInt(this.holder.countText.getText().toString()) + 1;
      this.holder.plusButton.setBackgroundColor(Color.parseColor("#ffffff"));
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
      // After any increment the row counts as selected.
      this.adapter.cartPager.checkedMap.put(this.position, true);
      this.holder.checkIcon.setImageResource(R.drawable.checked_cart);
      this.adapter.cartPager.cartItems.get(this.position).Quantity = newCount;
      int j = 0;
      // -1 when every item in the cart is checked
      int scanResult;
      // -1 means no unchecked row is left, so the whole cart is selected.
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
      if (this.adapter.cartPager.allChecked)
        this.adapter.cartPager.checkAllView.setImageResource(R.drawable.checked_cart);
    }
  }
}
