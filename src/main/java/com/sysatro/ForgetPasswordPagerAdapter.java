/*
 * Serves the forgot-password ViewPager from the activity's pages list of views. instantiateItem
 * adds the view at a position to the container and returns that same view as the page key, and
 * destroyItem removes it again.
 */
package com.sysatro;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * ViewPager适配器
 */
class ForgetPasswordPagerAdapter extends PagerAdapter {
    final ForgetPasswordActivity activity;

    ForgetPasswordPagerAdapter(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The size is read live, so pages must be filled before the pager first asks for its
        // count.
        return activity.pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A plain identity check is enough because the key that instantiateItem returns is the
        // page view itself.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(activity.pages.get(position));
        return activity.pages.get(position);
    }

}
