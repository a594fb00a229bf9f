/*
 * Mirrors the home page JSON: an error code, banner strings, three kinds of section recommendation
 * and an item list holder. Every recommendation pairs a Section (name and image URL) with a list
 * of Items (product id and image URL); their fields have getters only, so nothing in this code
 * sets them.
 */
package com.sysatro.entity;

import java.util.List;

/**
 * 首页数据
 */
public class HomeJsonData {
	public int errorCode;
	public List<String> bannerList;
	public List<SpecificCategoryRecommend> specificCategoryRecommend;
	public List<GeneralCategoryRecommend> generalCategoryRecommend;
	public UserCategoryRecommend userCategoryRecommend;
	public ItemListHolder itemList;

	/**
	 * 栏目标题与图片
	 */
	public static class Section {
		private String sectionName;
		private String sectionImageUrl;

		public String getSectionName() {
			return sectionName;
		}

		public String getSectionImageUrl() {
			return sectionImageUrl;
		}
	}

	/**
	 * 栏目中的一个商品
	 */
	public static class Item {
		private String productId;
		private String productImageUrl;

		public String getProductId() {
			return productId;
		}

		public String getProductImageUrl() {
			return productImageUrl;
		}
	}

	/**
	 * 栏目推荐：标题与商品
	 */
	public static class Recommend<T extends Item> {
		private Section section;
		private List<T> items;

		public Section getSection() {
			return section;
		}

		public List<T> getItems() {
			return items;
		}
	}

	/**
	 * 特定栏目推荐
	 */
	public static class SpecificCategoryRecommend extends Recommend<Item> {
	}

	/**
	 * 普通栏目推荐
	 */
	public static class GeneralCategoryRecommend extends Recommend<GeneralCategoryRecommend.Items> {
		public static class Items extends Item {
		}
	}

	/**
	 * 用户栏目推荐
	 */
	public static class UserCategoryRecommend extends Recommend<UserCategoryRecommend.Items> {
		public static class Items extends Item {
		}
	}
}
