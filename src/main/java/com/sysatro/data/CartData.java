package com.sysatro.data;

import com.sysatro.entity.NewShoppingCart;

import java.util.ArrayList;
import java.util.List;

/**
 * 内存中的购物车数据
 */
public class CartData {

	/**
	 * 未登录时的购物车（三个名字是同一个列表）
	 */
	public static final List<NewShoppingCart> localCartItems = new ArrayList<NewShoppingCart>();
	public static final List<NewShoppingCart> cartItems = localCartItems;
	public static final List<NewShoppingCart> carts = localCartItems;

	/**
	 * 待结算的商品（三个名字是同一个列表）
	 */
	public static final ArrayList<NewShoppingCart> items = new ArrayList<NewShoppingCart>();
	public static final ArrayList<NewShoppingCart> settleItems = items;
	public static final ArrayList<NewShoppingCart> settlementItems = items;
}
