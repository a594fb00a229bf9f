package com.sysatro;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.a.d;
import com.lidroid.xutils.http.f;

/**
 * After this request replies, the account info is fetched again.
 */
class AddressRefreshCallback extends d<String>
{
  final AdressManagerActivity activity;

  AddressRefreshCallback(AdressManagerActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void a(HttpException error, String msg)
  {
    Toast.makeText(this.activity, "网络请求失败，请检查您的网络连接", 0).show();
    error.printStackTrace();
  }

  @Override
  public void a(f<String> response)
  {
    // The body itself is not used. Only the arrival of a reply triggers fetchAccountInfo.
    String str = response.a;
    if ((str != "") || (str != null))
      this.activity.fetchAccountInfo();
  }
}
