/*
 * Holds search results under an error code and message. brandList holds elements typed as Object,
 * and productList gives each hit's name, id, image, prices, discount, and its stock, shipping and
 * activity flags.
 */
package com.sysatro.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 搜索页
 */

public class RearchData implements Serializable {
	public int errorCode;
	public Data data;
	public String msg;

	public class Data implements Serializable {
		public ArrayList<Object> brandList;
		public ArrayList<ProductList> productList;

		public class ProductList implements Serializable {
			public String productName;
			public int productId;
			public String thumbnailUrl;
			/**
			 * Prices here are primitive floats, so they default to 0 rather than null.
			 */
			public float salePrice;
			public float marketPrice;
			public float discount;
			public int isStock;
			public int isFreeShipping;
			public String isActivity;
		}
	}
}
