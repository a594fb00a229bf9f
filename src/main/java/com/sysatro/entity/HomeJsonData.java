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
	 * 特定栏目推荐
	 */
	public static class SpecificCategoryRecommend {
		private Section section;
		private List<Items> items;

		public Section getSection() {
			return section;
		}

		public List<Items> getItems() {
			return items;
		}

		public static class Items {
			private String productId;
			private String productImageUrl;

			public String getProductId() {
				return productId;
			}

			public String getProductImageUrl() {
				return productImageUrl;
			}
		}
	}

	/**
	 * 普通栏目推荐
	 */
	public static class GeneralCategoryRecommend {
		private Section section;
		private List<Items> items;

		public Section getSection() {
			return section;
		}

		public List<Items> getItems() {
			return items;
		}

		public static class Items {
			private String productId;
			private String productImageUrl;

			public String getProductId() {
				return productId;
			}

			public String getProductImageUrl() {
				return productImageUrl;
			}
		}
	}

	/**
	 * 用户栏目推荐
	 */
	public static class UserCategoryRecommend {
		private Section section;
		private List<Items> items;

		public Section getSection() {
			return section;
		}

		public List<Items> getItems() {
			return items;
		}

		public static class Items {
			private String productId;
			private String productImageUrl;

			public String getProductId() {
				return productId;
			}

			public String getProductImageUrl() {
				return productImageUrl;
			}
		}
	}
}
