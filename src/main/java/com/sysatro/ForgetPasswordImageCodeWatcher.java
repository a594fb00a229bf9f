/*
 * Copies the picture code field into ForgetPasswordActivity.inputNo after every edit; the other
 * two callbacks do nothing.
 */
package com.sysatro;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the typed picture code in the activity's inputNo.
 */
class ForgetPasswordImageCodeWatcher implements TextWatcher {
final ForgetPasswordActivity activity;
	ForgetPasswordImageCodeWatcher(ForgetPasswordActivity forgetPasswordActivity) {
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
		// Stored untrimmed and never null; an emptied field gives an empty string.
		activity.inputNo = s.toString();
	}

}
