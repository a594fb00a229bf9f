/*
 * Builds a date-and-time picker on BasePickerView. The constructor inflates the layout into the
 * base class's contentContainer, wires the two buttons and creates a WheelTime for the given Type,
 * set to the current time. The buttons are told apart by their tag strings. On submit, the wheel
 * text is parsed with WheelTime.dateFormat and handed to the registered DateSelectionListener, and
 * then the picker is dismissed.
 */
package com.sysatro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.sysatro.view.BasePickerView;
import com.sysatro.view.WheelTime;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView implements OnClickListener {

	public enum Type {

		/**显示所有：年月日时分*/
		ALL,
		/**显示年月日*/
		YEAR_MONTH_DAY,
		/**显示时分*/
		HOURS_MINS,
		/**显示月日时分*/
		MONTH_DAY_HOUR_MIN,
		/**显示年月*/
		YEAR_MONTH;
	}
		
	private DateSelectionListener listener;
	private View submitView, cancelView;
	WheelTime wheelTime;
	private TextView titleView;
	
	public TimePickerView(Context context, Type type) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.pickerview_time, contentContainer);
		submitView = findViewById(R.id.btnSubmit);
		// The tags let onClick tell the two buttons apart by string rather than by view id.
		submitView.setTag("submit");
		cancelView = findViewById(R.id.btnCancel);
		cancelView.setTag("cancel");
		submitView.setOnClickListener(this);
		cancelView.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.tvTitle);
		
		final View timepickerview = findViewById(R.id.timepicker);
		wheelTime = new WheelTime(timepickerview, type);
		
		//默认选中当前时间
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so January reaches the wheel as 0; setTime passes months
		// the same way.
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int hours = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		wheelTime.setPicker(year, month, day, hours, minute);
	}

	/***
	 * 设置可以选择的年份范围
	 */
	public void setRange(int startYear, int endYear) {
		wheelTime.setStartYear(startYear);
		wheelTime.setEndYear(endYear);
	}

	public void setTime(Date date) {
		Calendar calendar = Calendar.getInstance();
		// A null date falls back to the current time.
		if (date == null) {
			calendar.setTimeInMillis(System.currentTimeMillis());
		} else {
			calendar.setTime(date);
		}
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int hours = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		
		wheelTime.setPicker(year, month, day, hours, minute);
	}
	
	
	
	public void setCyclic(boolean cyclic){
		wheelTime.setCyclic(cyclic);
	}
	
	@Override
	public void onClick(View v) {
		String tag = (String) v.getTag();
		// Only the "cancel" tag skips the callback; any other tag is treated as submit.
		if (tag.equals("cancel")) {
			dismiss();
			return;
		} else {
			// With no listener set, submit just closes the picker.
			if (listener != null) {
				try {
					// If the wheel text does not parse, the stack trace is printed, the listener
					// is not called, and the picker still closes.
					Date date = WheelTime.dateFormat.parse(wheelTime.getTime());
					listener.onDateSelected(date);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			dismiss();
		}
	}
	

	/**
	 * 设置选中时间回调
	 * 
	 * @param timeSelectListener
	 */
	public void setOnTimeSelectListener(DateSelectionListener timeSelectListener) {
		this.listener = timeSelectListener;
	}
	
}
