/*
 * Holds two independent category lists: ProductCategories with an id and name, and
 * ProductOneCategories, which adds an icon. All ids are strings, so compare them with equals, not
 * ==.
 */
package com.sysatro.entity;

import java.io.Serializable;
import java.util.ArrayList;

/*
 * 商品分类（默认）
 */
public class ClassifiDefault implements Serializable {
	public ArrayList<ProductCategories> productCategories;
	public ArrayList<ProductOneCategories> productOneCategories;

	public class ProductCategories implements Serializable {
		public String categoryId;
		public String categoryName;
	}

	public class ProductOneCategories implements Serializable {
		public String categoryOneId;
		public String categoryOneName;
		public String categoryOneIcon;
	}
}
