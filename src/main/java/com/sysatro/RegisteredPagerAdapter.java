/*
 * Lets a ViewPager show the views in the pages list of RegisteredActivity, adding them to and
 * removing them from the container by identity.
 */
package com.sysatro;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages through the activity's pages; each page is the view at the same list position.
 */
class RegisteredPagerAdapter extends PagerAdapter {
		final RegisteredActivity activity;
		RegisteredPagerAdapter(RegisteredActivity registeredActivity) {
			super();
			this.activity = registeredActivity;
		}
		@Override
		public int getCount() {
			return activity.pages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return (view == object);
		}
		@Override
		public void destroyItem(ViewGroup container, int position,Object object) {
			// Pages are only detached here and stay in pages, so instantiateItem can add the same
			// view again when the user swipes back.
			container.removeView((View)object);
		}
		// 返回Item的构建来初始化成功的ViewPager项
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(activity.pages.get(position));

			return activity.pages.get(position);
		}
	}
