/*
 * Copies the SMS code field into ForgetPasswordActivity.inputCode after every edit; only
 * afterTextChanged does any work.
 */
package com.sysatro;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the typed SMS code in the activity's inputCode.
 */
class ForgetPasswordAuthWatcher implements TextWatcher {
final ForgetPasswordActivity activity;
	ForgetPasswordAuthWatcher(ForgetPasswordActivity forgetPasswordActivity) {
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
		// Stored untrimmed; clearing the field leaves an empty string rather than null.
		activity.inputCode = s.toString();
	}

}
