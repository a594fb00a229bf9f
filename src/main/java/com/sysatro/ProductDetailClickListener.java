/*
 * Handles the product-detail screen's buttons: back, add to cart, buy now, reserve, open cart and
 * the tax-rule toggle. Each purchase action first calls buildCartItem so that cartItem reflects
 * the current product. A logged-in user's cart goes through cartDao, while a guest's cart is the
 * shared list CartData.localCartItems. Buy-now and reserve queue the item in CartData.items and
 * hand over to settlement.
 */
package com.sysatro;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.sysatro.data.CartData;
import com.sysatro.entity.NewShoppingCart;
import com.sysatro.util.PreferenceUtil;

import java.util.List;

class ProductDetailClickListener implements View.OnClickListener {

	final ProductDetailActivity activity;
	
	ProductDetailClickListener(ProductDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		int tag_code;
		switch (view.getId()) {
		case R.id.left_back:
			activity.closePage();
			break;
		case R.id.btn_addcart:
			activity.buildCartItem();
			// The user id stamped on the item comes from the USERID preference, with "" as the
			// default.
			if (activity.loggedIn) {
				activity.userId = PreferenceUtil.getString(activity, "USERID",
						"");
				activity.cartItem.UserId = activity.userId;
				List<NewShoppingCart> cartList = activity.cartDao.getCarts();
				if (cartList.size() > 0) {
					// tag_code stays -1 when no cart line holds this product, which adds the item
					// as a new line; 1 means an existing line was incremented.
					tag_code = -1;
					for (int i = 0; i < cartList.size(); i++) {
						// The product id string is parsed on every comparison, so a non-numeric id
						// throws NumberFormatException.
						if (cartList.get(i).ProductId == Integer
								.parseInt(activity.productDetailData.data.productInfo.productId)) {
							// Equality with stock blocks the add: with Quantity 5 and
							// StockQuantity 5, a stock toast shows and the method returns before
							// the added toast.
							if (cartList.get(i).Quantity == cartList.get(i).StockQuantity) {
								Toast.makeText(
										activity,
										"库存目前"
												+ cartList.get(i).StockQuantity
												+ "件", Toast.LENGTH_SHORT)
										.show();
								return;
							} else {
								// The stored line is incremented through the DAO using cartItem,
								// whereas the guest branch adds one to the list entry in place.
								activity.cartDao.incrementQuantity(activity.cartItem);
								tag_code = 1;
								break;
							}
						}
					}
					if (tag_code == -1) {
						activity.cartDao.addCart(activity.cartItem);
					}
				} else {
					activity.cartDao.addCart(activity.cartItem);
				}

			} else {
				// Guests get an empty user id on the item.
				activity.userId = "";
				activity.cartItem.UserId = activity.userId;
				if (CartData.localCartItems.size() > 0) {
					tag_code = -1;
					for (int i = 0; i < CartData.localCartItems.size(); i++) {
						if (CartData.localCartItems.get(i).ProductId == Integer
								.parseInt(activity.productDetailData.data.productInfo.productId)) {
							if (CartData.localCartItems.get(i).Quantity == CartData.localCartItems
									.get(i).StockQuantity) {
								Toast.makeText(
										activity,
										"库存目前"
												+ CartData.localCartItems.get(i).StockQuantity
												+ "件", Toast.LENGTH_SHORT)
										.show();
								return;
							} else {
								CartData.localCartItems.get(i).Quantity = CartData.localCartItems
										.get(i).Quantity + 1;
								tag_code = 1;
								break;
							}
						}
					}
					if (tag_code == -1) {
						CartData.localCartItems
								.add(activity.cartItem);
					}
				} else {
					CartData.localCartItems.add(activity.cartItem);
				}
			}

			// Reached after a new line or an increment, never after the stock check returns.
			Toast.makeText(activity, "已加入购物车",
					Toast.LENGTH_SHORT).show();
			break;
		case R.id.btn_shop:// 立即购买

			activity.buildCartItem();
			if (activity.loggedIn) {
				activity.userId = PreferenceUtil.getString(activity, "USERID",
						"");
				activity.cartItem.UserId = activity.userId;
				// The single item is queued in CartData.items, and the settlement screen gets its
				// sell price as SUMMONEY text and a COUNT of 1.
				CartData.items.add(activity.cartItem);
				Intent shop_now = new Intent(activity, SettlementActivity.class);
				shop_now.putExtra("SUMMONEY", "" + activity.cartItem.SellPrice);
				shop_now.putExtra("COUNT", 1);
				shop_now.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				activity.startActivity(shop_now);
				activity.finish();
			} else {
				Intent shop_inte = new Intent(activity, LoginActivity.class);
				shop_inte.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(shop_inte);
				activity.finish();
			}

			break;
		case R.id.shopping_car:
			activity.goToCart();
			break;
		case R.id.btn_yuding:
			activity.buildCartItem();
			if (activity.loggedIn) {
				activity.userId = PreferenceUtil.getString(activity, "USERID",
						"");
				activity.cartItem.UserId = activity.userId;
				CartData.items.add(activity.cartItem);
				Intent shop_now = new Intent(activity, SettlementActivity.class);
				shop_now.putExtra("SUMMONEY", "" + activity.cartItem.SellPrice);
				shop_now.putExtra("COUNT", 1);
				// Same hand-over as buy now, with an extra ReserveStatus of 1.
				shop_now.putExtra("ReserveStatus", 1);
				shop_now.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				activity.startActivity(shop_now);
				activity.finish();
			} else {
				Intent shop_inte = new Intent(activity, LoginActivity.class);
				shop_inte.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(shop_inte);
				activity.finish();
			}
			break;
		case R.id.text_tax:
			String temp;
			// Each tap flips the tax text's visibility, and the text is rebuilt whether it is
			// shown or hidden.
			if (!activity.selected) {
				activity.taxText.setVisibility(View.VISIBLE);
				activity.selected = true;
			} else {
				activity.taxText.setVisibility(View.GONE);
				activity.selected = false;
			}
			temp = activity.productDetailData.data.productInfo.taxRules;
			// The rules are split before the first "2" and each part gets a leading tab, so
			// "ab2cd" becomes "\tab\t2cd"; with no "2", the whole text is the first part and the
			// second is just a tab.
			int location = temp.indexOf("2");
			if (location < 0)
				location = temp.length();

			String temp_fir = "\t" + temp.substring(0, location);
			String temp_last = "\t" + temp.substring(location, temp.length());

			activity.taxText.setText(temp_fir + temp_last);
			break;

		default:
			break;
		}
	}

}
