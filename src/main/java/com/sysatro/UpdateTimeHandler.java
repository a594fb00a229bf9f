/*
 * Handles UpdateTime's messages: code 0 makes the activity show its dialog with id 1, and every
 * other code is ignored.
 */
package com.sysatro;

import android.os.Handler;
import android.os.Message;

class UpdateTimeHandler extends Handler
{
  final UpdateTime activity;

  UpdateTimeHandler(UpdateTime activity)
  {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message message)
  {
    switch (message.what)
    {
    default:
      return;
    case 0:
    }
    this.activity.showDialog(1);
  }
}
