/*
 * Copies the login password field into LoginActivity.password after every edit; the before and
 * during callbacks are empty.
 */
package com.sysatro;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the typed password in the activity's password.
 */
class LoginPasswordWatcher implements TextWatcher {
final LoginActivity activity;
	LoginPasswordWatcher(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Unlike the user name, the password is not trimmed.
		activity.password = s.toString();
	}

}
