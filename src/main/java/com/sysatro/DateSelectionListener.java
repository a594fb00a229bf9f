package com.sysatro;

import java.util.Date;

/**
 * Callback that receives the date the user picked.
 */
public abstract interface DateSelectionListener
{
  public abstract void onDateSelected(Date date);
}
