package com.sysatro;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the typed user name (phone number), trimmed, in the activity's username.
 */
class LoginUsernameWatcher implements TextWatcher {
final LoginActivity activity;
	LoginUsernameWatcher(LoginActivity loginActivity) {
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
		activity.username = s.toString().trim();
	}

}
