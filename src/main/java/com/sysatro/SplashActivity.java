/*
 * Fades the app icon from transparent to opaque over 1.5 seconds with a SplashAnimationListener
 * attached. goToMain opens the main screen and closes the splash.
 */
package com.sysatro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.sysatro.application.SysApplication;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class SplashActivity extends Activity{

	@ViewInject(value=R.id.appicon)
	ImageView appIcon;
	@Override
	 protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		SysApplication.getInstance().addActivity(this);
		ViewUtils.inject(this);
		startSplashAnimation();
	}
	
	/**
	 * 应用启动动画
	 */
	public  void startSplashAnimation() {
		AlphaAnimation animation = new AlphaAnimation(0,1);
		animation.setDuration(1500);
		// Keeps the icon fully opaque after the fade ends instead of reverting to transparent.
		animation.setFillAfter(true);
		appIcon.startAnimation(animation);
		animation.setAnimationListener(new SplashAnimationListener(this));
		
	}
	
	final void goToMain() {
		startActivity(new Intent(SplashActivity.this, MainActivity.class));
		// Finishing removes the splash from the back stack, so Back from the main screen does not
		// return here.
		finish();
	}
}
