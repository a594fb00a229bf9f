/*
 * Shows a picked birth date on the account screen and sends it to updateBirthday, both as the
 * string that formatDate produces.
 */
package com.sysatro;

import java.util.Date;

class MyCountDateListener implements DateSelectionListener {
	
	final MyCountActivity activity;
	
	MyCountDateListener(MyCountActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDateSelected(Date date) {
		activity.birthText.setText(MyCountActivity.formatDate(date));
		activity.updateBirthday(MyCountActivity.formatDate(date));
	}
}
