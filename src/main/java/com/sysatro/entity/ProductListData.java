/*
 * Holds a product list page plus the options to refine it, all under a code and message.
 * filterList groups selectable values under a title, sortList gives the sort choices, and goodList
 * holds the products.
 */
package com.sysatro.entity;

import java.io.Serializable;
import java.util.ArrayList;

/*
 * 商品列表
 */
public class ProductListData implements Serializable {
	public String code;
	public Data data;
	public String msg;

	public class Data implements Serializable {
		public ArrayList<FilterList> filterList;
		public String pageSize;
		public String pageNo;
		public ArrayList<SortList> sortList;
		public ArrayList<GoodList> goodList;
		public String totalSize;

		public class FilterList implements Serializable {
			public String Title;
			/**
			 * IsMulti and SortId are strings rather than boolean or int, so compare them as text.
			 */
			public String IsMulti;
			public String SortId;
			public ArrayList<Valu> Values;

			public class Valu implements Serializable {
				public String ItemValue;
				public String IconUrl;
				public String ItemId;
			}
		}

		/**
		 * Has the same fields as the GoodList in ProductData but is a distinct type, so instances
		 * don't convert between the two.
		 */
		public class GoodList implements Serializable {
			public String discount;
			public String thumbnailUrl;
			public String productName;
			public String productId;
			public Float salePrice;
			public Float marketPrice;
			public int isStock;
			public String isActivity;
			public int isFreeShipping;
		}

		public class SortList implements Serializable {
			public String SortId;
			public String Title;
			public String IconUrl;
		}
	}
}
