/*
 * Builds one cart list row per entry of CartPager.cartItems and reuses rows through a holder kept
 * in the view's tag. Each bind fills in the item's picture, name, quantity and price, and takes
 * its check icon from CartPager.checkedMap. It turns the minus button off at quantity 1 and the
 * plus button off when the quantity equals StockQuantity. The row position is stored as the tag of
 * the check icon and both buttons, and new listeners carrying the holder and position are attached
 * on every bind, so a reused row acts on its current item.
 */
package com.sysatro.classification;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysatro.R;
import com.sysatro.entity.NewShoppingCart;

import java.math.BigDecimal;

class CartAdapter extends BaseAdapter
{
	final CartPager cartPager;

	CartAdapter(CartPager cartPager)
	{
		this.cartPager = cartPager;
	}

			@Override
	public int getCount()
	{
		return cartPager.cartItems.size();
	}

	@Override
	public Object getItem(int position)
	{
		return cartPager.cartItems.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

			@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view;
		CartItemHolder cartitemholder;
		// A new row is inflated and its child views are looked up once; a reused row gets its
		// holder back from the tag set below.
		if(convertView == null)
		{
			cartitemholder = new CartItemHolder(this);
			view = View.inflate(cartPager.activity, R.layout.cart_list_item, null);
			cartitemholder.checkIcon = (ImageView) view.findViewById(R.id.checkbox);
			cartitemholder.image = (ImageView) view.findViewById(R.id.img_product1);
			cartitemholder.minusButton = (Button) view.findViewById(R.id.jian);
			cartitemholder.countText = (TextView) view.findViewById(R.id.product_count);
			cartitemholder.plusButton = (Button) view.findViewById(R.id.product_add);
			// countLabel is never set here.
			cartitemholder.nameText = (TextView) view.findViewById(R.id.productName);
			cartitemholder.countLabel = (TextView) view.findViewById(R.id.count);
			cartitemholder.priceText = (TextView) view.findViewById(R.id.product_oldprice);
			view.setTag(cartitemholder);
		} else
		{
			view = convertView;
			cartitemholder = (CartItemHolder) view.getTag();
		}
		NewShoppingCart newshoppingcart = cartPager.cartItems.get(position);
		// checkedMap must hold a key for every position, which CartPager.setListeners fills with
		// false; a missing key would make booleanValue throw.
		if(cartPager.checkedMap.get(position).booleanValue())
		{
			cartitemholder.checkIcon.setImageResource(R.drawable.checked_cart);
		} else
		{
			cartitemholder.checkIcon.setImageResource(R.drawable.check_all_1);
		}
		cartPager.imageLoader.display(cartitemholder.image, newshoppingcart.ThumbnailsUrl);
		cartitemholder.image.setScaleType(ImageView.ScaleType.FIT_XY);
		cartitemholder.nameText.setText(newshoppingcart.Name);
		cartitemholder.countText.setText("" + newshoppingcart.Quantity);
		// Uses the same half-up rounding to two places as the totals, applied to SellPrice as its
		// decimal string, so 9.995 reads 10.00.
		BigDecimal price = new BigDecimal(Float.toString(newshoppingcart.SellPrice)).setScale(2, BigDecimal.ROUND_HALF_UP);
		cartitemholder.priceText.setText("\uFFE5" + price);
		cartitemholder.checkIcon.setTag(position);
		cartitemholder.plusButton.setTag(position);
		cartitemholder.minusButton.setTag(position);
		// The test parses the quantity just written into countText, so quantity 1 disables minus;
		// at 2 or more it is enabled again, because a reused row may still carry an earlier
		// disabled state.
		if(Integer.parseInt(cartitemholder.countText.getText().toString()) == 1)
		{
			cartitemholder.minusButton.setBackgroundColor(Color.parseColor("#cbcbcb"));
			cartitemholder.countText.setText("1");
			cartitemholder.minusButton.setEnabled(false);
		} else
		{
			cartitemholder.minusButton.setBackgroundColor(Color.parseColor("#ffffff"));
			cartitemholder.minusButton.setEnabled(true);
		}
		// With Quantity 5 and StockQuantity 5, plus is disabled; a stock value that differs from
		// the quantity, even a lower one, never matches, so plus stays enabled.
		if(Integer.parseInt(cartitemholder.countText.getText().toString()) == cartPager.cartItems.get(position).StockQuantity)
		{
			cartitemholder.plusButton.setBackgroundColor(Color.parseColor("#cbcbcb"));
			cartitemholder.countText.setText("" + cartPager.cartItems.get(position).StockQuantity);
			cartitemholder.plusButton.setEnabled(false);
		} else
		{
			cartitemholder.plusButton.setBackgroundColor(Color.parseColor("#ffffff"));
			cartitemholder.plusButton.setEnabled(true);
		}
		cartitemholder.minusButton.setOnClickListener(new CartDecreaseListener(this, cartitemholder, position));
		cartitemholder.plusButton.setOnClickListener(new CartIncreaseListener(this, cartitemholder, position));
		cartitemholder.checkIcon.setOnClickListener(new CartCheckListener(this, position, cartitemholder));
		return view;
	}
}
