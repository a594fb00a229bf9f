/*
 * Click listener that closes ScannActivity via finish, whichever view was clicked.
 */
package com.sysatro;

import android.view.View;

class ScanFinishListener
  implements View.OnClickListener
{
  final ScannActivity activity;

  ScanFinishListener(ScannActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.finish();
  }
}
