package com.sysatro.classification;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sysatro.ProductDetailActivity;

class CartItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
  final CartPager cartPager;

  CartItemClickListener(CartPager cartpager)
  {
    cartPager = cartpager;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
  {
    // The list has no header rows, so the click position indexes cartItems directly. The id is
    // passed as a string in the "productId" extra.
    cartPager.productId = (new StringBuilder()).append("").append(cartPager.cartItems.get(i).ProductId).toString();
    Intent intent = new Intent(cartPager.activity, ProductDetailActivity.class);
    intent.putExtra("productId", cartPager.productId);
    intent.setFlags(0x10000000);
    cartPager.activity.startActivity(intent);
  }
}
