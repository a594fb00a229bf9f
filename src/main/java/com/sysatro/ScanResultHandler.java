/*
 * Handles scan outcome messages for ScannActivity. Code 300 carries decoded text, which goes with
 * the activity's bitmap to launchResult, and code 303 carries an error text shown as a long toast.
 */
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
    // This runs for every code, so the dialog closes even for unknown ones.
    this.activity.progressDialog.dismiss();
    switch (message.what)
    {
    case 300:
      this.activity.launchResult((String)message.obj, this.activity.bitmap);
      break;
    case 303:
      Toast.makeText(this.activity, (String)message.obj, Toast.LENGTH_LONG).show();
      break;
    default:
      break;
    }
  }
}
