/*
 * Screen for changing the birthday. Its year, month and day fields start at today, can be changed
 * through a date picker dialog with id 1, and are formatted into birthday and shown. Finish posts
 * that string with the stored credentials, and UpdateTimeCallback handles the answer.
 */
package com.sysatro;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysatro.util.PreferenceUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.Calendar;

public class UpdateTime extends Activity implements View.OnClickListener {

	@ViewInject(R.id.birth_leftback)
	ImageView backButton;

	@ViewInject(R.id.but_showDate)
	TextView showDateView;

	@ViewInject(R.id.birshowDate)
	TextView birthdayView;

	@ViewInject(R.id.birth_finish)
	Button finishButton;

	/**
	 * month is zero-based, as Calendar returns it; updateDateText adds one.
	 */
	int year;
	int month;
	int day;

	/**
	 * Null until updateDateText first runs from initViews during onCreate.
	 */
	String birthday = null;
	String userName = "";
	String password = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.updatetime);
		ViewUtils.inject(this);

		loadLoginInfo();
		initViews();
	}

	private void initViews() {
		backButton.setOnClickListener(this);
		finishButton.setOnClickListener(this);
		// Taps on the date field are handled by DateFieldClickListener.
		showDateView.setOnClickListener(new DateFieldClickListener(this));

		// Set today's date as the default birthday
		Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);

		// Filling the fields and the text here means finish sends today's date if no date is
		// picked.
		resetToToday();
	}

	private void loadLoginInfo() {
		if (PreferenceUtil.getBoolean(this, "ISLOGIN", false)) {
			userName = PreferenceUtil.getString(this, "USER_NAME", "");
			password = PreferenceUtil.getString(this, "PASSWORD", "");
		}
	}

	private void submitBirthday() {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams requestParams = new RequestParams();

		// Missing credentials end the submission quietly; they are loaded only when ISLOGIN is
		// set.
		if (userName == null || userName == "" || password == null
				|| password == "") {
			return;
		}
		requestParams.a("key", userName);
		requestParams.a("accessToken", password);
		requestParams.a("birthday", birthday);

		httpUtils.send(HttpRequest.HttpMethod.POST,
				"https://www.shop.example/Photo/updataUserInfo.aspx", requestParams,
				new UpdateTimeCallback(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.birth_leftback:
			finish();
			break;
		case R.id.birth_finish:
			submitBirthday();
			break;

		default:
			break;
		}
	}

	/**
	 * Display the date in the TextView view
	 */
	private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int selectedYear,
				int monthOfYear, int dayOfMonth) {
			// Storing the pick in the fields keeps it for the next opening of the dialog and for
			// submitBirthday.
			year = selectedYear;
			month = monthOfYear;
			day = dayOfMonth;

			updateDateText();
		}
	};

	/**
	 * Resets the date to today
	 */
	private void resetToToday() {
		Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);

		updateDateText();
	}

	/**
	 * Updates the date of the TextView
	 */
	final void updateDateText() {
		// Month and day are zero-padded to two digits: month 0 becomes 01, month 11 becomes 12 and
		// day 7 becomes 07.
		StringBuilder stringBuilder = new StringBuilder().append(year)
				.append("-")
				.append((month + 1) < 10 ? "0" + (month + 1) : (month + 1))
				.append("-").append((day < 10) ? "0" + day : day);

		birthday = new String(stringBuilder);
		birthdayView.setText(birthday);
	}

	/**
	 * Handle dialogs
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;

		switch (id) {
		case 1:
			// The dialog opens on the stored fields; any other id yields null.
			dialog = new DatePickerDialog(this, dateSetListener, year, month,
					day);
			break;

		default:
			dialog = null;
			break;
		}
		return dialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
		case 1:
			((DatePickerDialog) dialog).updateDate(year, month, day);
			break;
		}

	}

	Handler dateHandler = new UpdateTimeHandler(this);
}
