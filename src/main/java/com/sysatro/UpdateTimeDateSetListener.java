/*
 * Stores the date chosen in the picker dialog on UpdateTime and then asks it to refresh the shown
 * date text.
 */
package com.sysatro;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class UpdateTimeDateSetListener
  implements DatePickerDialog.OnDateSetListener
{
  final UpdateTime activity;

  UpdateTimeDateSetListener(UpdateTime activity)
  {
    this.activity = activity;
  }

  @Override
  public void onDateSet(DatePicker picker, int year, int monthOfYear, int dayOfMonth)
  {
    this.activity.year = year;
    // monthOfYear is zero-based, so March arrives as 2 and is stored that way.
    this.activity.month = monthOfYear;
    this.activity.day = dayOfMonth;
    this.activity.updateDateText();
  }
}
