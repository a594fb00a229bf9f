package com.sysatro;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class UpdateTimeDateSetListener
  implements DatePickerDialog.OnDateSetListener
{
  final UpdateTime time;

  UpdateTimeDateSetListener(UpdateTime time)
  {
    this.time = time;
  }

  @Override
  public void onDateSet(DatePicker picker, int year, int monthOfYear, int dayOfMonth)
  {
    this.time.year = year;
    // monthOfYear is zero-based (January is 0) and is stored unchanged.
    this.time.month = monthOfYear;
    this.time.day = dayOfMonth;
    // Refreshes only after all three fields are set, so the text never mixes old and new parts.
    this.time.updateDateText();
  }
}
