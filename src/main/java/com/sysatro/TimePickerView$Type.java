package com.sysatro;

public enum TimePickerView$Type {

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
