/*
 * Opens ProductDetailActivity for a tapped cart row, passing the item's ProductId as a string
 * extra under "productId" with the new-task flag; the same id string is also kept in
 * CartPager.productId.
 */
package com.sysatro.classification;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sysatro.ProductDetailActivity;

class CartItemClickListener implements AdapterView.OnItemClickListener
{
  final CartPager cartPager;

  CartItemClickListener(CartPager cartpager)
  {
    cartPager = cartpager;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    cartPager.productId = "" + cartPager.cartItems.get(position).ProductId;
    Intent intent = new Intent(cartPager.activity, ProductDetailActivity.class);
    intent.putExtra("productId", cartPager.productId);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    cartPager.activity.startActivity(intent);
  }
}
