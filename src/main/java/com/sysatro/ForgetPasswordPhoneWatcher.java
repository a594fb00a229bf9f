package com.sysatro;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the typed phone number, trimmed, and enables the next button (with its click listener) once
 * there is any input.
 */
class ForgetPasswordPhoneWatcher implements TextWatcher {
final ForgetPasswordActivity activity;
	ForgetPasswordPhoneWatcher(ForgetPasswordActivity forgetPasswordActivity) {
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
		activity.phone = s.toString().trim();
		if (activity.phone.length() > 0) {
			activity.nextResetButton.setEnabled(true);
			activity.nextResetButton.setOnClickListener(activity);
		} else {
			activity.nextResetButton.setEnabled(false);
		}
	}

}
