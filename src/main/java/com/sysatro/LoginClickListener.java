/*
 * Routes clicks on the login screen: it toggles and stores the remember-password flag, opens the
 * forgot-password or registration screen, or starts a login once the username passes the phone
 * check.
 */
package com.sysatro;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.sysatro.util.PreferenceUtil;

class LoginClickListener implements View.OnClickListener {
	
	final LoginActivity activity;
	
	LoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.remember_pass:
			// The in-memory flag, the check image and the stored ISCHECK preference are flipped
			// together so they stay in step.
			if (!activity.rememberChecked) {
				activity.rememberChecked = true;
				activity.rememberImage
						.setBackgroundResource(R.drawable.checked);
				PreferenceUtil.putBoolean(activity, "ISCHECK", true);
			} else {
				activity.rememberChecked = false;
				activity.rememberImage
						.setBackgroundResource(R.drawable.checkdefault);
				PreferenceUtil.putBoolean(activity, "ISCHECK", false);
			}
			break;
		case R.id.forgot_pass:
			Intent intent = new Intent(activity, ForgetPasswordActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
			break;
		case R.id.btn_login:
			// An invalid phone number only shows a toast, and no login request is made.
			if (LoginActivity.isValidPhone(activity.username)) {
				activity.doLogin();
			} else {
				Toast.makeText(activity,
						"请输入正确的手机号码",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.registered:
			Intent intentSign = new Intent(activity, RegisteredActivity.class);
			intentSign.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intentSign);
			// Unlike the forgot-password path, registration also closes the login screen.
			activity.finish();
			break;

		default:
			break;
		}
	}
}
