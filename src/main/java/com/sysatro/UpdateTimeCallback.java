/*
 * Receives the reply to UpdateTime's request. onSuccess prints the body to standard output and
 * closes the screen without checking it, and a failed request prints a failure line, shows a
 * network-error toast and prints the stack trace.
 */
package com.sysatro;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;

class UpdateTimeCallback extends RequestCallBack<String>
{
  final UpdateTime activity;

  UpdateTimeCallback(UpdateTime activity)
  {
    this.activity = activity;
  }

  @Override
  public void onFailure(HttpException error, String msg)
  {
    System.out.println("请求失败");
    Toast.makeText(this.activity, "网络请求失败，请检查您的网络连接", Toast.LENGTH_SHORT).show();
    error.printStackTrace();
  }

  @Override
  public void onSuccess(ResponseInfo<String> response)
  {
    System.out.println(response.result);
    this.activity.finish();
  }
}
