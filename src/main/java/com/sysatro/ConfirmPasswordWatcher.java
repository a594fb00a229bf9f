/*
 * Copies the confirmation field into RegisteredActivity.confirmPassword after every edit, so the
 * activity can read the latest text without asking the view.
 */
package com.sysatro;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the typed password confirmation in the activity's confirmPassword.
 */
class ConfirmPasswordWatcher implements TextWatcher {
final RegisteredActivity activity;
	ConfirmPasswordWatcher(RegisteredActivity registeredActivity) {
		this.activity = registeredActivity;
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
		// The raw text is stored without trimming, spaces included.
		activity.confirmPassword = s.toString();
	}

}
