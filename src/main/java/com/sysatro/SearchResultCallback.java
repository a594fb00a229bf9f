package com.sysatro;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.a.d;
import com.lidroid.xutils.http.f;

class SearchResultCallback extends d<String>
{
  final SearchActivity activity;

  SearchResultCallback(SearchActivity activity)
  {
    this.activity = activity;
  }

  /**
   * A failure only shows a toast, and the current results stay as they are.
   */
  @Override
  public void a(HttpException error, String msg)
  {
    Toast.makeText(this.activity, "网络请求失败，请检查您的网络连接", 0).show();
    error.printStackTrace();
  }

  @Override
  public void a(f<String> response)
  {
    // The response body goes straight to handleResponse.
    String str = response.a;
    if ((str != "") || (str != null))
      this.activity.handleResponse(str);
  }
}
