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
			activity.pager.setCurrentItem(0, false);
			break;
		case R.id.classification:
			activity.pager.setCurrentItem(1, false);
			break;
		case R.id.cart:
			activity.pager.setCurrentItem(2, false);
			break;
		case R.id.my:
			activity.pager.setCurrentItem(3, false);
			break;
		default:
			break;
		}
	}
}
