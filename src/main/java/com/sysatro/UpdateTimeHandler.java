package com.sysatro;

import android.os.Handler;
import android.os.Message;

class UpdateTimeHandler extends Handler
{
  final UpdateTime time;

  UpdateTimeHandler(UpdateTime time)
  {
    this.time = time;
  }

  /**
   * A message with what 0 opens dialog id 1. Every other code is ignored.
   */
  @Override
  public void handleMessage(Message message)
  {
    switch (message.what)
    {
    default:
      return;
    case 0:
    }
    this.time.showDialog(1);
  }
}
