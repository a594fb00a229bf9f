/*
 * Feeds the main view pager with each fragment's rootView and uses that same view as the page key.
 */
package com.sysatro;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class MainPagerAdapter extends PagerAdapter {

	final MainActivity activity;
	
	MainPagerAdapter(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		// A null fragments list is treated as zero pages.
		return activity.fragments == null ? 0 : activity.fragments.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Pages are matched by identity because instantiateItem returns the very view it added.
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(activity.fragments.get(position).rootView);
		return activity.fragments.get(position).rootView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

}
