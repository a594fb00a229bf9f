package com.sysatro;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ScanResultHandler extends Handler
{
  final ScannActivity activity;

  ScanResultHandler(ScannActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message message)
  {
    super.handleMessage(message);
    // Every message dismisses the progress dialog, even codes the switch ignores, so any reply
    // ends it.
    this.activity.progressDialog.dismiss();
    switch (message.what)
    {
    case 300:
      this.activity.launchResult((String)message.obj, this.activity.bitmap);
      break;
    case 303:
      // The failure text is shown with the long toast duration (1).
      Toast.makeText(this.activity, (String)message.obj, 1).show();
      break;
    default:
      break;
    }
  }
}
