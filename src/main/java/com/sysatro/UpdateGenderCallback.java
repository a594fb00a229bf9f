/*
 * Receives the reply to UpdateGender's request. Any reply that reaches onSuccess closes the screen
 * without reading the body, while a failed request shows a network-error toast and prints the
 * stack trace.
 */
package com.sysatro;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;

class UpdateGenderCallback extends RequestCallBack<String>
{
  final UpdateGender activity;

  UpdateGenderCallback(UpdateGender activity)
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
    this.activity.finish();
  }
}
