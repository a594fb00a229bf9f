/*
 * Builds year, month, day, hour and minute NumberPickers over integer ranges, hides the wheels a
 * picker type leaves out, and formats the selection with the shared dateFormat. setPicker must run
 * before getTime or any scrolling, since it creates the sources every lookup reads; setStartYear
 * and setEndYear only act at the next setPicker. Changing year or month rebuilds the day wheel for
 * that month's length. The static bind also fills OptionsWheel's wheels.
 */
package com.sysatro.view;

import android.view.View;
import android.widget.NumberPicker;

import com.sysatro.R;
import com.sysatro.TimePickerView;
import com.sysatro.entity.ProvinceBean;
import com.sysatro.order.DataSource;
import com.sysatro.order.IntRangeDataSource;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 时间选择滚轮：年、月、日、时、分
 */
public class WheelTime implements NumberPicker.OnValueChangeListener {

	/**
	 * Public and static, so a new format changes getTime output for every picker.
	 */
	public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	private static final int DEFAULT_START_YEAR = 1990;
	private static final int DEFAULT_END_YEAR = 2100;

	private NumberPicker yearWheel, monthWheel, dayWheel, hourWheel, minWheel;
	private DataSource yearSource, monthSource, daySource, hourSource, minSource;
	private int startYear = DEFAULT_START_YEAR;
	private int endYear = DEFAULT_END_YEAR;
	private boolean cyclic = true;

	public WheelTime(View view, TimePickerView.Type type) {
		yearWheel = (NumberPicker) view.findViewById(R.id.year);
		monthWheel = (NumberPicker) view.findViewById(R.id.month);
		dayWheel = (NumberPicker) view.findViewById(R.id.day);
		hourWheel = (NumberPicker) view.findViewById(R.id.hour);
		minWheel = (NumberPicker) view.findViewById(R.id.min);
		// 按类型隐藏不需要的滚轮
		switch (type) {
		case YEAR_MONTH_DAY:
			hourWheel.setVisibility(View.GONE);
			minWheel.setVisibility(View.GONE);
			break;
		case HOURS_MINS:
			yearWheel.setVisibility(View.GONE);
			monthWheel.setVisibility(View.GONE);
			dayWheel.setVisibility(View.GONE);
			break;
		case MONTH_DAY_HOUR_MIN:
			yearWheel.setVisibility(View.GONE);
			break;
		case YEAR_MONTH:
			dayWheel.setVisibility(View.GONE);
			hourWheel.setVisibility(View.GONE);
			minWheel.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		// 年、月变化时更新当月天数
		yearWheel.setOnValueChangedListener(this);
		monthWheel.setOnValueChangedListener(this);
	}

	/**
	 * @param month 从0开始（Calendar.MONTH）
	 */
	public void setPicker(int year, int month, int day, int hours, int minute) {
		yearSource = new IntRangeDataSource(startYear, endYear);
		// bind clamps whatever position indexOf returns, so a year outside the range never leaves
		// the wheel past its ends.
		bind(yearWheel, yearSource, yearSource.indexOf(year), cyclic);
		monthSource = new IntRangeDataSource(1, 12);
		// The wheel shows months 1 to 12 while month is 0-based, hence + 1; getTime subtracts it
		// again.
		bind(monthWheel, monthSource, monthSource.indexOf(month + 1), cyclic);
		// Runs after the year and month binds, because updateDays reads both wheels.
		updateDays(day);
		hourSource = new IntRangeDataSource(0, 23);
		bind(hourWheel, hourSource, hourSource.indexOf(hours), cyclic);
		minSource = new IntRangeDataSource(0, 59);
		bind(minWheel, minSource, minSource.indexOf(minute), cyclic);
	}

	public void setStartYear(int startYear) {
		this.startYear = startYear;
	}

	public void setEndYear(int endYear) {
		this.endYear = endYear;
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		yearWheel.setWrapSelectorWheel(cyclic);
		monthWheel.setWrapSelectorWheel(cyclic);
		dayWheel.setWrapSelectorWheel(cyclic);
		hourWheel.setWrapSelectorWheel(cyclic);
		minWheel.setWrapSelectorWheel(cyclic);
	}

	/**
	 * 选中的时间，格式为dateFormat
	 */
	public String getTime() {
		Calendar calendar = Calendar.getInstance();
		// clear() drops the current time's seconds and milliseconds; hidden wheels still hold
		// their setPicker values and feed the result.
		calendar.clear();
		calendar.set(selected(yearWheel, yearSource), selected(monthWheel, monthSource) - 1,
				selected(dayWheel, daySource), selected(hourWheel, hourSource),
				selected(minWheel, minSource));
		return dateFormat.format(calendar.getTime());
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		// Carries the chosen day over and clamps it: 31 March turned to April becomes 30.
		updateDays(selected(dayWheel, daySource));
	}

	/**
	 * 按选中的年、月重建日滚轮（大小月、闰年），日超出当月天数时取最后一天
	 */
	private void updateDays(int day) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(selected(yearWheel, yearSource), selected(monthWheel, monthSource) - 1, 1);
		// getActualMaximum follows leap years: February gives 29 in 2000 and 28 in 2001.
		daySource = new IntRangeDataSource(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		bind(dayWheel, daySource, daySource.indexOf(Math.min(day, daySource.size())), cyclic);
	}

	private static int selected(NumberPicker wheel, DataSource source) {
		return (Integer) source.get(wheel.getValue());
	}

	/**
	 * 把数据源放到滚轮上；空数据源显示一个空项
	 */
	static void bind(NumberPicker wheel, DataSource source, int position, boolean cyclic) {
		// An empty source still gets one slot, keeping the max value from falling below the min of
		// 0.
		int count = Math.max(source.size(), 1);
		String[] values = new String[count];
		for (int i = 0; i < count; i++) {
			Object item = source.get(i);
			values[i] = item instanceof ProvinceBean ? ((ProvinceBean) item).getPickerViewText()
					: String.valueOf(item);
		}
		// Displayed values are cleared first, since NumberPicker indexes the old array with the
		// new range and an array shorter than that range would throw.
		wheel.setDisplayedValues(null);
		wheel.setMinValue(0);
		wheel.setMaxValue(count - 1);
		wheel.setDisplayedValues(values);
		wheel.setWrapSelectorWheel(cyclic);
		// Clamps the position: -1 becomes 0, and 40 on a 31-item wheel becomes 30.
		wheel.setValue(Math.max(0, Math.min(position, count - 1)));
	}
}
