/*
 * Pages through HomePager.bannerViews, adding the view at a position to the container when the
 * page is created and removing it when it is destroyed; each page's key object is the view itself.
 */
package com.sysatro.classification;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class BannerPagerAdapter extends PagerAdapter
{

	final HomePager pager;

	BannerPagerAdapter(HomePager homepager)
	{
		this.pager = homepager;
	}

	@Override
	public int getCount()
	{
		return this.pager.bannerViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object obj)
	{
		return view == obj;
	}

			@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		container.addView(this.pager.bannerViews.get(position));
		return this.pager.bannerViews.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View) object);
	}
}
