/*
 * Tracks the phone number field of RegisteredActivity. Input longer than three characters is
 * stored trimmed in phone, sets phoneChecked to 1 and wires sendCodeButton to the activity.
 * Shorter input disables the button and resets phoneChecked to 0 but leaves phone unchanged.
 */
package com.sysatro;

import android.text.Editable;
import android.text.TextWatcher;

class RegisterPhoneWatcher implements TextWatcher {
final RegisteredActivity activity;
	RegisterPhoneWatcher(RegisteredActivity registeredActivity) {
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
		if (s.toString() != null) {
			// The length test uses the untrimmed text, so " 123" (four characters) passes and
			// stores "123".
			if (s.toString().length() > 3) {
				activity.phone = s.toString().trim();
				// A non-zero pendingCode leaves the button as it is, so a running countdown
				// stays disabled.
				if (activity.pendingCode == 0) {
					activity.sendCodeButton
							.setBackgroundResource(R.drawable.shape_boder2);
					activity.sendCodeButton.setEnabled(true);
				}
				activity.sendCodeButton.setOnClickListener(activity);
				activity.phoneChecked = 1;
			} else {
				activity.sendCodeButton.setBackgroundResource(R.drawable.shape_boder4);
				activity.sendCodeButton.setEnabled(false);
				activity.phoneChecked = 0;
			}
		} else {
			activity.phoneChecked = 0;
		}
	}

}
