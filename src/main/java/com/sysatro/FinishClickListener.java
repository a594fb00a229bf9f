/*
 * Click listener that closes its ResultActivity by calling finish, whichever view was clicked.
 */
package com.sysatro;

import android.view.View;

class FinishClickListener
  implements View.OnClickListener
{
  final ResultActivity activity;

  FinishClickListener(ResultActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.finish();
  }
}
