package com.sysatro.data;

import com.sysatro.entity.NewShoppingCart;

import java.util.ArrayList;
import java.util.List;

/**
 * 内存中的购物车数据
 */
public class CartData {

	/**
	 * 未登录时的购物车
	 */
	public static final List<NewShoppingCart> localCartItems = new ArrayList<NewShoppingCart>();

	/**
	 * 待结算的商品
	 */
	public static final ArrayList<NewShoppingCart> items = new ArrayList<NewShoppingCart>();
}
