/*
 * Pages through pre-built image views held in the activity's productImageViews, counting pages by
 * the product's productImages list.
 */
package com.sysatro;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class ProductImagePagerAdapter extends PagerAdapter{
	final ProductDetailActivity activity;
	ProductImagePagerAdapter(ProductDetailActivity productDetailActivity) {
		super();
		this.activity = productDetailActivity;
	}

	@Override
	public int getCount() {
		// productImageViews must hold at least this many views, or get(position) in
		// instantiateItem throws IndexOutOfBoundsException.
		return activity.productDetailData.data.productInfo.productImages != null ? activity.productDetailData.data.productInfo.productImages.size() : 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(activity.productImageViews.get(position));
		return activity.productImageViews.get(position);
	}
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Views are only detached, not discarded, so the same view can be added back later.
		container.removeView((View)object);
	}
}
