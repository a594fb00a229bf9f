/*
 * Toggles one cart row's check mark and recomputes the cart pager's shared selection state: the
 * selected-row count, the selected money sum, the all-checked flag and the select-all icon. It
 * first settles any pending whole-cart request in checkState, then flips this row in checkedMap,
 * then scans the map to catch the none-checked and all-checked cases. Last, it rounds the sum for
 * display and refreshes the sum text and the checkout button label. Other cart listeners change
 * the same pager fields, so each one has to leave count, sum and checkedMap in agreement.
 */
package com.sysatro.classification;

import android.view.View;

import com.sysatro.R;

import java.math.BigDecimal;

/**
 * One instance is bound to one row position and one holder, so it acts on whatever row that
 * position names when clicked.
 */
class CartCheckListener
  implements View.OnClickListener
{
  final CartAdapter adapter;
  final int position;
  final CartItemHolder holder;

  CartCheckListener(CartAdapter adapter, int position, CartItemHolder holder)
  {
    this.adapter = adapter;
    this.position = position;
    this.holder = holder;
  }

  @Override
  public void onClick(View view)
  {
    // Stays 1 unless the scan after an uncheck finds no checked row.
    int checkedScan = 1;
    // Float sum over every item, checked or not, used whenever the selection collapses to the
    // whole cart; for example 2 × 3.0 plus 1 × 4.0 gives 10.0.
    float total = 0;
    // total is the whole cart's value, Σ Quantity × SellPrice.
    for (int k = 0; k < this.adapter.cartPager.cartItems.size(); k++)
    {
      total = (this.adapter.cartPager.cartItems.get(k).Quantity * this.adapter.cartPager.cartItems.get(k).SellPrice + total);
    }
    // a pending state of 1 resets the selection, 2 selects the whole cart
    if (this.adapter.cartPager.checkState == 1)
    {
      // The pending state is applied before this row's own toggle, so the toggle below works from
      // the reset or full selection.
      this.adapter.cartPager.selectedCount = 0;
      this.adapter.cartPager.checkAllTotal = 0.0F;
      this.adapter.cartPager.selectSumMoney = 0.0F;
      this.adapter.cartPager.checkState = 0;
    }
    else if (this.adapter.cartPager.checkState == 2)
    {
      // The whole cart starts selected, so the toggle below can only take this row out of it.
      this.adapter.cartPager.selectedCount = this.adapter.cartPager.cartItems.size();
      this.adapter.cartPager.checkAllTotal = total;
      this.adapter.cartPager.selectSumMoney = total;
      this.adapter.cartPager.checkState = 0;
    }
    // checkedMap needs an entry for every position from 0 to size − 1, because each value is
    // unboxed with booleanValue.
    if (this.adapter.cartPager.checkedMap.get(this.position).booleanValue())
    {
      this.holder.checkIcon.setImageResource(R.drawable.check_all_1);
      this.adapter.cartPager.checkedMap.put(this.position, false);
      // Unchecking takes this row's Quantity × SellPrice off the sum; with 6.0 for row A and 4.0
      // for row B selected, unchecking B leaves 6.0.
      this.adapter.cartPager.selectedCount -= 1;
      this.adapter.cartPager.selectSumMoney = this.adapter.cartPager.selectSumMoney - this.adapter.cartPager.cartItems.get(this.position).Quantity * this.adapter.cartPager.cartItems.get(this.position).SellPrice;
      int k = 0;
      // -1 when every item is still checked
      int uncheckedScan;
      // Finds the first unchecked row; having just unchecked this one, the scan stops at this
      // position at the latest.
      while (true)
      {
        if (k >= this.adapter.cartPager.cartItems.size())
        {
          uncheckedScan = -1;
          break;
        }
        if (!this.adapter.cartPager.checkedMap.get(k).booleanValue())
        {
          uncheckedScan = 1;
          break;
        }
        k += 1;
      }
      if (uncheckedScan == -1)
      {
        this.adapter.cartPager.selectSumMoney = total;
        this.adapter.cartPager.selectedCount = this.adapter.cartPager.cartItems.size();
      }
      // checkedScan becomes -1 when no item is checked any more
      int n = 0;
      while (true)
      {
        if (n >= this.adapter.cartPager.cartItems.size())
        {
          checkedScan = -1;
          break;
        }
        if (this.adapter.cartPager.checkedMap.get(n).booleanValue())
          break;
        n += 1;
      }
      // No row is left checked, so the count and sum are forced to zero, which also clears float
      // leftovers from the subtraction.
      if (checkedScan == -1)
      {
        this.adapter.cartPager.selectSumMoney = 0.0F;
        this.adapter.cartPager.selectedCount = 0;
        this.adapter.cartPager.allChecked = false;
      }
      this.adapter.cartPager.allChecked = false;
    }
    else
    {
      // Checking adds this row's Quantity × SellPrice; with 6.0 selected, checking a 1 × 4.0 row
      // gives 10.0.
      this.holder.checkIcon.setImageResource(R.drawable.checked_cart);
      this.adapter.cartPager.checkedMap.put(this.position, true);
      this.adapter.cartPager.selectSumMoney = this.adapter.cartPager.cartItems.get(this.position).Quantity * this.adapter.cartPager.cartItems.get(this.position).SellPrice + this.adapter.cartPager.selectSumMoney;
      this.adapter.cartPager.selectedCount += 1;
      int k = 0;
      // -1 when no item is checked
      int anyCheckedScan;
      while (true)
      {
        if (k >= this.adapter.cartPager.cartItems.size())
        {
          anyCheckedScan = -1;
          break;
        }
        if (this.adapter.cartPager.checkedMap.get(k).booleanValue())
        {
          anyCheckedScan = 1;
          break;
        }
        k += 1;
      }
      // This row was just checked, so the scan finds at least this one.
      if (anyCheckedScan == -1)
      {
        this.adapter.cartPager.selectSumMoney = 0.0F;
        this.adapter.cartPager.selectedCount = 0;
      }
      int n = 0;
      // -1 when every item is checked
      int uncheckedScan;
      while (true)
      {
        if (n >= this.adapter.cartPager.cartItems.size())
        {
          uncheckedScan = -1;
          break;
        }
        if (!this.adapter.cartPager.checkedMap.get(n).booleanValue())
        {
          uncheckedScan = 1;
          break;
        }
        n += 1;
      }
      // Every row is checked, so the selection becomes the whole cart total.
      if (uncheckedScan == -1)
      {
        this.adapter.cartPager.allChecked = true;
        this.adapter.cartPager.selectedCount = this.adapter.cartPager.cartItems.size();
        this.adapter.cartPager.selectSumMoney = total;
      }
      else
      {
        this.adapter.cartPager.allChecked = false;
      }
    }
    // An all-checked cart always shows the full count and the whole total, whichever branch ran.
    if (this.adapter.cartPager.allChecked)
    {
      this.adapter.cartPager.checkAllView.setImageResource(R.drawable.checked_cart);
      this.adapter.cartPager.selectedCount = this.adapter.cartPager.cartItems.size();
      this.adapter.cartPager.selectSumMoney = total;
    }
    else
    {
      this.adapter.cartPager.checkAllView.setImageResource(R.drawable.nocheckall);
    }
    // Float.toString gives the float's short decimal form, which is then rounded half-up to two
    // places, so 12.345 shows as 12.35.
    BigDecimal decimal = new BigDecimal(Float.toString(this.adapter.cartPager.selectSumMoney)).setScale(2, BigDecimal.ROUND_HALF_UP);
    // In edit mode the button becomes the delete action and the sum text is left as it was.
    if (this.adapter.cartPager.editMode)
    {
      this.adapter.cartPager.checkoutButton.setText("删除");
    }
    else
    {
      this.adapter.cartPager.sumMoneyView.setText("" + decimal);
      this.adapter.cartPager.checkoutButton.setText("去结算\n(" + this.adapter.cartPager.selectedCount + ")");
    }
  }
}
