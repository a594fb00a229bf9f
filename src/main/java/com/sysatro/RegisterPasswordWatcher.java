/*
 * Stores each edit of the registration password in RegisteredActivity.password and switches the
 * register button between an enabled and a greyed-out state.
 */
package com.sysatro;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the typed password and enables the register button once it has at least three characters.
 */
class RegisterPasswordWatcher implements TextWatcher {
final RegisteredActivity activity;
	RegisterPasswordWatcher(RegisteredActivity registeredActivity) {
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
		activity.password = s.toString();
		// The raw length is tested, spaces included: "ab" (2) disables the button, "abc" (3)
		// enables it.
		if (s.length() > 2) {
			activity.registerButton.setBackgroundResource(R.drawable.shape_boder2);
			activity.registerButton.setEnabled(true);
		} else {
			activity.registerButton.setBackgroundResource(R.drawable.shape_boder4);
			activity.registerButton.setEnabled(false);
		}
	}

}
