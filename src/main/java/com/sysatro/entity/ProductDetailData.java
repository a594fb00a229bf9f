/*
 * Holds one product's details under an int code and message. ProductInfo carries ids, names,
 * weight, prices, tax fields, stock, flags, a slogan and two lists of small image links, while
 * attributes and coupons sit beside it.
 */
package com.sysatro.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductDetailData implements Serializable {
	public int code;
	public Datas data;
	public String msg;

	public class Datas implements Serializable {
		public ProductInfo productInfo;
		/**
		 * Elements are typed as Object, so callers must cast them to whatever the list actually
		 * holds.
		 */
		public ArrayList<Object> attributes;
		public ArrayList<Object> coupons;

		public class ProductInfo implements Serializable {
			public String productId;
			public String productName;
			public String productCode;
			public String categoryId;
			/**
			 * weight is a Float that may be null, whereas salePrice, marketPrice and disCount are
			 * primitives that default to 0; costPrice is text.
			 */
			public Float weight;
			public String productOriginal;
			public float salePrice;
			public float marketPrice;
			public String costPrice;
			public float disCount;
			public String taxRules;
			public String tariffAmountRate;
			public String addTaxRate;
			public int stock;
			public String taxRate;
			public String isCoupon;
			public String isAttrubutes;
			public String commitmentUrl;
			public int isShipFree;
			public String productSlogan;
			public ArrayList<ProductImages> productImages;
			public String sloganLogoUrl;
			public ArrayList<ImageDetails> imageDetails;
			public String taxTableUrl;

			public class ImageDetails implements Serializable {
				public String small;
			}

			public class ProductImages implements Serializable {
				public String small;
			}
		}
	}
}
