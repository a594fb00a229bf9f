/*
 * Callback type for code that reports a single chosen Date to a listener.
 */
package com.sysatro;

import java.util.Date;

public interface DateSelectionListener
{
  public void onDateSelected(Date date);
}
