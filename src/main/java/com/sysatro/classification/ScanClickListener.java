/*
 * Opens ScannActivity with the new-task flag when the tapped view's id is scann; taps on any other
 * view are ignored. The HomePager only supplies the activity used to start it.
 */
package com.sysatro.classification;

import android.content.Intent;
import android.view.View;

import com.sysatro.R;
import com.sysatro.ScannActivity;

class ScanClickListener implements android.view.View.OnClickListener
{
  final HomePager pager;

  ScanClickListener(HomePager homepager)
  {
    pager = homepager;
  }

  @Override
  public void onClick(View view)
  {
    switch(view.getId())
    {
    case R.id.scann:
      {
        Intent intent = new Intent();
        intent.setClass(pager.activity, ScannActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        pager.activity.startActivity(intent);
        break;
      }
    default:
      break;
    }
  }
}
