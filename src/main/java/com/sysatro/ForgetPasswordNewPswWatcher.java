/*
 * Copies the new-password field into ForgetPasswordActivity.newPassword after every edit, with no
 * check of its length or content here.
 */
package com.sysatro;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the typed new password in the activity's newPassword.
 */
class ForgetPasswordNewPswWatcher implements TextWatcher {
final ForgetPasswordActivity activity;
	ForgetPasswordNewPswWatcher(ForgetPasswordActivity forgetPasswordActivity) {
		this.activity = forgetPasswordActivity;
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
		// The text is kept exactly as typed, so leading or trailing spaces stay part of the
		// password.
		activity.newPassword = s.toString();
	}

}
