/*
 * Forwards a click on UpdateTime's date field to its dateHandler as a Message, so the date
 * handling runs from the handler's message queue.
 */
package com.sysatro;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

class DateFieldClickListener
  implements View.OnClickListener
{
  final UpdateTime activity;

  DateFieldClickListener(UpdateTime activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    Message message = new Message();
    if (this.activity.showDateView.equals((TextView)view))
      message.what = 0;
    this.activity.dateHandler.sendMessage(message);
  }
}
