/*
 * Keeps the bottom tabs in step with swipes between the main pages.
 */
package com.sysatro;

import android.support.v4.view.ViewPager;

class MainPageListener implements ViewPager.OnPageChangeListener {

	final MainActivity activity;
	
	MainPageListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int arg0) {
		// The page index is used directly on both tabButtons and fragments, so their orders must
		// match; the fragment's listeners are set each time its page is selected.
		activity.tabButtons[arg0].setChecked(true);
		activity.fragments.get(arg0).setListeners(); 
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

}
