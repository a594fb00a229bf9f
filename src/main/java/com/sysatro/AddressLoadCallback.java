/*
 * Receives the reply to the address list request for AdressManagerActivity. It passes the body to
 * onAddressDataLoaded, or on failure shows a network-error toast and prints the stack trace.
 */
package com.sysatro;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;

class AddressLoadCallback extends RequestCallBack<String>
{
  final AdressManagerActivity activity;

  AddressLoadCallback(AdressManagerActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onFailure(HttpException error, String msg)
  {
    Toast.makeText(this.activity, "网络请求失败，请检查您的网络连接", Toast.LENGTH_SHORT).show();
    // printStackTrace writes to standard error, not to the screen.
    error.printStackTrace();
  }

  @Override
  public void onSuccess(ResponseInfo<String> response)
  {
    String str = response.result;
    if ((str != "") || (str != null))
      this.activity.onAddressDataLoaded(str);
  }
}
