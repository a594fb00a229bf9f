/*
 * Maps the checked bottom tab to the pager position held in the matching tab index field of the
 * main activity.
 */
package com.sysatro;

import android.widget.RadioGroup;

class MainTabListener implements android.widget.RadioGroup.OnCheckedChangeListener {
	
	final MainActivity activity;
	
	MainTabListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rbhome:
			// Passing false switches pages without the smooth-scroll animation.
			activity.pager.setCurrentItem(activity.tabHome, false);
			break;
		case R.id.classification:
			activity.pager.setCurrentItem(activity.tabClassification, false);
			break;
		case R.id.cart:
			activity.pager.setCurrentItem(activity.tabCart, false);
			break;
		case R.id.my:
			activity.pager.setCurrentItem(activity.tabMy, false);
			break;
		// Ids outside the four tabs leave the pager where it is.
		default:
			break;
		}
	}
}
