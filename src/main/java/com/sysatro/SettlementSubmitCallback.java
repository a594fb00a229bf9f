/*
 * Hands SettlementActivity's handleSubmitResult a non-empty body when the reply has status 200; a
 * failed request shows a network-error toast and nothing else.
 */
package com.sysatro;

import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class SettlementSubmitCallback extends AsyncHttpResponseHandler
{
  final SettlementActivity activity;

  SettlementSubmitCallback(SettlementActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
  {
    if (statusCode == 200)
    {
      // The bytes decode with the platform default charset before the emptiness check.
      String str = new String(responseBody);
      if ((str != null) && !str.equals(""))
        this.activity.handleSubmitResult(str);
    }
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
  {
    Toast.makeText(this.activity, "网络请求失败，请检查您的网络连接", Toast.LENGTH_SHORT).show();
  }
}
