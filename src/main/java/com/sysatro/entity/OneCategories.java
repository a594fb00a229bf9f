/*
 * Holds only the ProductOneCategories list with id, name and icon; its inner class is a separate
 * type from the same-named one in ClassifiDefault.
 */
package com.sysatro.entity;

import java.io.Serializable;
import java.util.ArrayList;

/*
 * 商品分类（默认）
 */
public class OneCategories implements Serializable {
	public ArrayList<ProductOneCategories> productOneCategories;

	public class ProductOneCategories implements Serializable {
		public String categoryOneId;
		public String categoryOneName;
		public String categoryOneIcon;
	}
}
