/*
 * Receives the category request's HTTP response and hands its body to the pager together with the
 * key the request was made with, or shows a short network-failure toast.
 */
package com.sysatro.classification;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class CategoryRequestCallback extends RequestCallBack<String>
{
  final ClassificationPager pager;
  /**
   * Passed on to parseCategories, which picks the JSON shape by whether this equals "default".
   */
  final String categoryKey;

  CategoryRequestCallback(ClassificationPager pager, String categoryKey)
  {
    this.pager = pager;
    this.categoryKey = categoryKey;
  }

  @Override
  public void onFailure(HttpException error, String message)
  {
    // The text asks the user to check the network connection.
    Toast.makeText(this.pager.activity, "网络请求失败，请检查您的网络连接", Toast.LENGTH_SHORT).show();
    error.printStackTrace();
  }

  @Override
  public void onSuccess(ResponseInfo<String> responseInfo)
  {
    String result = responseInfo.result;
    // A null body is ignored, so the grid and list keep what they showed before.
    if (result != null)
      this.pager.parseCategories(result, this.categoryKey);
  }
}
