/*
 * Hands ShoppingRecordActivity's handleRecordResponse a non-empty body from a 200 reply; a failed
 * request shows a network-error toast.
 */
package com.sysatro;

import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class ShoppingRecordCallback extends AsyncHttpResponseHandler
{
  final ShoppingRecordActivity activity;

  ShoppingRecordCallback(ShoppingRecordActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
  {
    // Any other success code, such as 204, is dropped without a message.
    if (statusCode == 200)
    {
      // The bytes decode with the platform default charset.
      String str = new String(responseBody);
      if ((str != null) && !str.equals(""))
        this.activity.handleRecordResponse(str);
    }
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
  {
    Toast.makeText(this.activity, "网络请求失败,请检查您的网络连接", Toast.LENGTH_SHORT).show();
  }
}
