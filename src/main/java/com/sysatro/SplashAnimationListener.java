package com.sysatro;

import android.view.animation.Animation;

/**
 * Goes on to the main screen when the splash fade-in ends.
 */
class SplashAnimationListener implements Animation.AnimationListener {
final SplashActivity activity;
	SplashAnimationListener(SplashActivity splashActivity) {
		this.activity = splashActivity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.goToMain();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

}
