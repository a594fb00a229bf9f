package com.sysatro;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/**
 * Opens the stored "result" text in a browser when it looks like a web address.
 */
class OpenLinkListener
  implements View.OnClickListener
{
  final ResultActivity activity;

  OpenLinkListener(ResultActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    String str = this.activity.extras.getString("result");
    Intent intent;
    // The prefix check also accepts "https" links. Any other text only shows a short "not a URL"
    // toast.
    if (str.startsWith("http"))
    {
      // 268435456 is FLAG_ACTIVITY_NEW_TASK.
      intent = new Intent("android.intent.action.VIEW", Uri.parse(str)).addCategory("android.intent.category.BROWSABLE").addFlags(268435456);
      this.activity.startActivity(intent);
      return;
    }
    Toast.makeText(this.activity, "不是网址！", 0).show();
  }
}
