/*
 * Passes the home feed reply string from an xUtils request to HomePager.parseHomeData; a failed
 * request shows a short network-error toast on the pager's activity and prints the stack trace.
 */
package com.sysatro.classification;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Hands the home feed response to the home page.
 */
class HomeRequestCallback extends RequestCallBack<String>
{
  final HomePager pager;

  HomeRequestCallback(HomePager pager)
  {
    this.pager = pager;
  }

  @Override
  public void onFailure(HttpException error, String message)
  {
    Toast.makeText(this.pager.activity, "网络请求失败，请检查您的网络连接", Toast.LENGTH_SHORT).show();
    error.printStackTrace();
  }

  @Override
  public void onSuccess(ResponseInfo<String> responseInfo)
  {
    String result = responseInfo.result;
    // A null body is skipped, with no parse and no toast.
    if (result != null)
      this.pager.parseHomeData(result);
  }
}
