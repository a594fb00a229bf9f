/*
 * Decodes the image at ScannActivity's imagePath and reports through messageHandler. It sends code
 * 300 with the decoded text, or code 303 with "Scan failed!" when decodeImage returns null.
 */
package com.sysatro;

import android.os.Message;

import com.google.zxing.Result;

class ScanRunnable
  implements Runnable
{
  final ScannActivity activity;

  ScanRunnable(ScannActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    Result result = this.activity.decodeImage(this.activity.imagePath);
    Message message;
    if (result != null)
    {
      // obtainMessage takes a pooled Message bound to this handler.
      message = this.activity.messageHandler.obtainMessage();
      message.what = 300;
      message.obj = result.getText();
      this.activity.messageHandler.sendMessage(message);
      return;
    }
    message = this.activity.messageHandler.obtainMessage();
    message.what = 303;
    message.obj = "Scan failed!";
    this.activity.messageHandler.sendMessage(message);
  }
}
