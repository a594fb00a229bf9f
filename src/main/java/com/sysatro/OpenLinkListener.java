/*
 * On click, opens ResultActivity's "result" extra in a browser if it starts with "http"; otherwise
 * it shows a toast that it is not a web address.
 */
package com.sysatro;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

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
    String result = this.activity.extras.getString("result");
    Intent intent;
    // The prefix test also accepts "https" links, since they begin with "http".
    if (result.startsWith("http"))
    {
      intent = new Intent(Intent.ACTION_VIEW, Uri.parse(result)).addCategory(Intent.CATEGORY_BROWSABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      this.activity.startActivity(intent);
      return;
    }
    Toast.makeText(this.activity, "不是网址！", Toast.LENGTH_SHORT).show();
  }
}
