package com.sysatro;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the typed verification code in the activity's inputCode and enables the verify button once
 * it has at least three characters.
 */
class RegisterCodeWatcher implements TextWatcher {
final RegisteredActivity activity;
	RegisterCodeWatcher(RegisteredActivity registeredActivity) {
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
		activity.inputCode = s.toString();
		if (activity.inputCode != null && activity.inputCode != "") {
			// The length counts the raw text, spaces included; shorter input greys out and
			// disables the button.
			if (s.length() > 2) {
				activity.verifyButton.setBackgroundResource(R.drawable.shape_boder2);
				activity.verifyButton.setEnabled(true);
			} else {
				activity.verifyButton.setBackgroundResource(R.drawable.shape_boder4);
				activity.verifyButton.setEnabled(false);
			}
		}

	}

}
