/*
 * Shows the shopping cart inside the base pager's content frame and keeps its selection totals.
 * setListeners reloads cartItems, from CartDao when the ISLOGIN preference is true and otherwise
 * from the shared CartData.localCartItems, resets every check to false and shows the list or the
 * empty layout. onClick toggles check-all or edit mode. Edit mode swaps the checkout action for
 * DeleteClickListener, and leaving it reloads through setListeners. CartAdapter and the click
 * listeners use the package-private fields directly, chiefly cartItems and checkedMap.
 */
package com.sysatro.classification;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sysatro.R;
import com.sysatro.cart.CartDao;
import com.sysatro.data.CartData;
import com.sysatro.entity.NewShoppingCart;
import com.sysatro.pager.BasePager;
import com.sysatro.util.PreferenceUtil;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartPager extends BasePager implements View.OnClickListener
{
	@ViewInject(R.id.fl_cart)
	FrameLayout cartContainer;
	@ViewInject(R.id.cart_list)
	ListView cartListView;
	@ViewInject(R.id.check_all)
	ImageView checkAllView;
	@ViewInject(R.id.cart_finish)
	Button finishButton;
	@ViewInject(R.id.sum_money)
	TextView sumMoneyView;
	@ViewInject(R.id.btn_jiesuan)
	Button checkoutButton;
	@ViewInject(R.id.ll_heji)
	LinearLayout totalLayout;
	CartDao cartManager;
	List<NewShoppingCart> cartItems = null;
	BitmapUtils imageLoader;
	String productId = "";
	boolean allChecked;
	float sumMoney;
	float selectSumMoney;
	int cartCount;
	int selectedCount;
	View cartView;
	View cartListLayout;
	View noCartView;
	private final int ACTION_CODE_1001 = 1001;
	private final int ACTION_CODE_1002 = 1002;
	private final int ACTION_CODE_2002 = 2002;
	private final int ACTION_CODE_2003 = 2003;
	private final int ACTION_CODE_3003 = 3003;
	private final int ACTION_CODE_3004 = 3004;
	private final int ACTION_CODE_4003 = 4003;
	private final int ACTION_CODE_4004 = 4004;
	private final int ACTION_CODE_5003 = 5003;
	private final int ACTION_CODE_5004 = 5004;
	boolean editMode;
	/**
	 * Maps a position to its checked flag, with a key for every index of cartItems; setListeners
	 * rebuilds it on each reload, and CartAdapter and CheckoutClickListener throw on a missing
	 * key.
	 */
	Map<Integer, Boolean> checkedMap;
	int checkState;
	Handler handler;
	float checkAllTotal;
	int unusedCount;

	/**
	 * BasePager's constructor calls the overridden initView before this class's field initializers
	 * and this body run. initView must therefore only set fields that have no initializer, as
	 * cartView, cartManager and imageLoader do; a value it gave to cartItems would be reset to
	 * null.
	 */
	public CartPager(Activity activity)
	{
		super(activity);
		cartItems = null;
		productId = "";
		editMode = false;
		allChecked = false;
		sumMoney = 0.0F;
		selectSumMoney = 0.0F;
		cartCount = 0;
		selectedCount = 0;
		checkState = 0;
		handler = new CartHandler(this);
		checkAllTotal = 0.0F;
		unusedCount = 0;
	}

		/**
		 * The annotated fields are injected from both the pager layout and the list layout;
		 * setListeners uses them, so it must run after this.
		 */
		@Override
	public void initView()
	{
		super.initView();
		cartView = View.inflate(activity, R.layout.cartpager, null);
		cartListLayout = View.inflate(activity, R.layout.cart_list, null);
		noCartView = View.inflate(activity, R.layout.no_cart, null);
		ViewUtils.inject(this, cartView);
		ViewUtils.inject(this, cartListLayout);
		cartManager = new CartDao(activity);
		imageLoader = new BitmapUtils(activity);
	}

		@Override
	public void setListeners()
	{
		super.setListeners();
		selectSumMoney = 0.0F;
		selectedCount = 0;
		checkAllView.setImageResource(R.drawable.nocheckall);
		sumMoneyView.setText("\uFFE50.00");
		checkoutButton.setText("\u53BB\u7ED3\u7B97\n(0)");
		checkedMap = new HashMap<>();
		allChecked = false;
		checkState = 0;
		searchLayout.setVisibility(View.GONE);
		contentFrame.removeAllViews();
		contentFrame.addView(cartView);
		// Logged out, cartItems is the shared local list itself, not a copy, so removing from
		// cartItems also removes from CartData.localCartItems.
		if(PreferenceUtil.getBoolean(super.activity, "ISLOGIN", false))
		{
			cartItems = cartManager.getCarts();
		} else
		{
			cartItems = CartData.localCartItems;
		}
		if(cartItems.size() != 0)
		{
			// Every position starts unchecked, so each reload also clears the selection.
			for(int i = 0; i < cartItems.size(); i++)
			{
				checkedMap.put(i, false);
			}

			cartContainer.removeAllViews();
			cartContainer.addView(cartListLayout);
			if(allChecked)
			{
				checkAllView.setImageResource(R.drawable.checked_cart);
			} else
			{
				checkAllView.setImageResource(R.drawable.nocheckall);
			}
			checkAllView.setOnClickListener(this);
			finishButton.setOnClickListener(this);
			cartListView.setAdapter(new CartAdapter(this));
			(new CartAdapter(this)).notifyDataSetChanged();
			cartListView.setOnItemClickListener(new CartItemClickListener(this));
		} else
		if(cartItems.size() == 0)
		{
			cartContainer.removeAllViews();
			cartContainer.addView(noCartView);
		}
		// In edit mode the checkout button keeps the DeleteClickListener that enterEditMode
		// attached.
		if(!editMode)
		{
			checkoutButton.setOnClickListener(new CheckoutClickListener(this));
		}
	}

		@Override
	public void onClick(View view)
	{
		switch(view.getId())
		{
		default:
			break;

		case R.id.check_all: 
			toggleCheckAll();
			break;

		case R.id.cart_finish: 
			if(!editMode)
			{
				editMode = true;
				finishButton.setText("\u5B8C\u6210");
				enterEditMode();
			} else
			{
				editMode = false;
				finishButton.setText("\u7F16\u8F91");
				exitEditMode();
			}
			break;
		}
	}

	/**
	 * Sets every checkedMap entry to the opposite of allChecked. Outside edit mode it also updates
	 * selectSumMoney, selectedCount, the shown sum and the count on the checkout button; in edit
	 * mode only the button text changes. A new adapter is set at the end so every row redraws its
	 * check icon.
	 */
	private void toggleCheckAll()
	{
		if(allChecked)
		{
			allChecked = false;
			checkAllView.setImageResource(R.drawable.nocheckall);
			for(int i = 0; i < cartItems.size(); i++)
			{
				checkedMap.put(i, false);
			}

			checkState = 1;
			if(editMode)
			{
				checkoutButton.setText("\u5220\u9664");
			} else
			{
				sumMoney = 0.0F;
				selectSumMoney = 0.0F;
				selectedCount = 0;
				// new BigDecimal(float) keeps the exact binary value, so 0.1F only reads 0.10 after
				// setScale.
				BigDecimal shownSum = new BigDecimal(selectSumMoney).setScale(2, BigDecimal.ROUND_HALF_UP);
				sumMoneyView.setText(shownSum.toString());
				checkoutButton.setText("\u53BB\u7ED3\u7B97\n(0)");
			}
		} else
		{
			checkState = 2;
			allChecked = true;
			checkAllView.setImageResource(R.drawable.checked_cart);
			for(int j = 0; j < cartItems.size(); j++)
			{
				checkedMap.put(j, true);
			}

			// Starts from zero, also after a check-all in edit mode.
			sumMoney = 0.0F;
			for(int k = 0; k < cartItems.size(); k++)
			{
				// Two items at 9.9 and one at 5.0 give 9.9 x 2 + 5.0 x 1, about 24.8 in float,
				// which outside edit mode is shown rounded half-up as 24.80.
				sumMoney += cartItems.get(k).SellPrice * cartItems.get(k).Quantity;
			}

			if(editMode)
			{
				checkoutButton.setText("\u5220\u9664");
			} else
			{
				selectSumMoney = sumMoney;
				BigDecimal shownSum = new BigDecimal(Float.toString(selectSumMoney)).setScale(2, BigDecimal.ROUND_HALF_UP);
				selectedCount = cartItems.size();
				sumMoneyView.setText(shownSum.toString());
				checkoutButton.setText("\u53BB\u7ED3\u7B97\n(" + cartItems.size() + ")");
			}
		}
		cartListView.setAdapter(new CartAdapter(this));
		(new CartAdapter(this)).notifyDataSetChanged();
	}

	/**
	 * The delete handler set here stays until setListeners attaches CheckoutClickListener again.
	 */
	private void enterEditMode()
	{
		totalLayout.setVisibility(View.INVISIBLE);
		checkoutButton.setText("\u5220\u9664");
		checkoutButton.setOnClickListener(new DeleteClickListener(this));
	}

	/**
	 * editMode is already false when this runs, so setListeners reloads the items and restores
	 * CheckoutClickListener; the lines after it show the total row again and zero the totals.
	 */
	private void exitEditMode()
	{
		setListeners();
		totalLayout.setVisibility(View.VISIBLE);
		selectedCount = 0;
		selectSumMoney = 0.0F;
		checkoutButton.setText("\u53BB\u7ED3\u7B97\n(0)");
		sumMoneyView.setText("0.00");
		checkAllView.setImageResource(R.drawable.nocheckall);
	}
}
