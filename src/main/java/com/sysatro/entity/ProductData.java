/*
 * Holds a page of products under a code and message. The paging values are strings, and each
 * GoodList entry gives a name, id, image, prices, discount, and stock and shipping flags.
 */
package com.sysatro.entity;

import java.io.Serializable;
import java.util.ArrayList;

/*
 * 商品列表
 */
public class ProductData implements Serializable {
	public String code;
	public Data data;
	public String msg;

	public class Data implements Serializable {
		public String pageSize;
		public String pageNo;
		public ArrayList<GoodList> goodList;
		public String totalSize;

		public class GoodList implements Serializable {
			public String discount;
			public String thumbnailUrl;
			public String productName;
			public String productId;
			/**
			 * These are Float wrappers that may be null; unboxing a missing price throws
			 * NullPointerException.
			 */
			public Float salePrice;
			public Float marketPrice;
			public int isStock;
			public String isActivity;
			public int isFreeShipping;
		}
	}
}
