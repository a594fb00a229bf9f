/*
 * Receives the reply to an address request for AdressManagerActivity and on success asks the
 * activity to fetch account info again through fetchAccountInfo. The response body itself is not
 * passed on.
 */
package com.sysatro;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;

class AddressRefreshCallback extends RequestCallBack<String>
{
  final AdressManagerActivity activity;

  AddressRefreshCallback(AdressManagerActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onFailure(HttpException error, String msg)
  {
    Toast.makeText(this.activity, "网络请求失败，请检查您的网络连接", Toast.LENGTH_SHORT).show();
    error.printStackTrace();
  }

  @Override
  public void onSuccess(ResponseInfo<String> response)
  {
    // The body is read only for the check below.
    String str = response.result;
    if ((str != "") || (str != null))
      this.activity.fetchAccountInfo();
  }
}
