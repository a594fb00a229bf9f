/*
 * Receives the search request's reply for SearchActivity. A failed request shows a network-error
 * toast and prints the stack trace, and an empty or null body is dropped without any message to
 * the user.
 */
package com.sysatro;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;

class SearchResultCallback extends RequestCallBack<String>
{
  final SearchActivity activity;

  SearchResultCallback(SearchActivity activity)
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
    // A non-empty response body goes to handleResponse.
    String str = response.result;
    if ((str != null) && (!str.equals("")))
      this.activity.handleResponse(str);
  }
}
