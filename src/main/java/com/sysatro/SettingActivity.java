/*
 * Settings screen with a back button that closes it and a logout button that returns to
 * MainActivity.
 */
package com.sysatro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.sysatro.application.SysApplication;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class SettingActivity extends Activity implements View.OnClickListener {

	@ViewInject(R.id.img_settingleftback)
	ImageView backButton;
	@ViewInject(R.id.btn_logout)
	Button logoutButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		ViewUtils.inject(this);
		SysApplication.getInstance().addActivity(this);
		backButton.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_settingleftback:
			this.finish();
			break;
		case R.id.btn_logout:
			// 退出登录，回到"我的"页面
			Intent intent = new Intent(this, MainActivity.class);
			// MainActivity receives the logout as the int extra "exit" set to 1.
			intent.putExtra("exit", 1);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			// This screen finishes after starting MainActivity, so back does not return here.
			this.finish();
			break;
		}
	}
}
