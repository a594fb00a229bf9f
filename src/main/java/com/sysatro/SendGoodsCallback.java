/*
 * Receives SendGoodsActivity's order list reply through the async HTTP client. It passes a
 * non-empty body to handleOrders only when the status is 200, and a failure shows a network-error
 * toast.
 */
package com.sysatro;

import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class SendGoodsCallback extends AsyncHttpResponseHandler
{
  final SendGoodsActivity activity;

  SendGoodsCallback(SendGoodsActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
  {
    if (statusCode == 200)
    {
      // new String uses the platform default charset to decode the bytes.
      String str = new String(responseBody);
      if ((str != null) && !str.equals(""))
        this.activity.handleOrders(str);
    }
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
  {
    Toast.makeText(this.activity, "网络请求失败,请检查您的网络连接", Toast.LENGTH_SHORT).show();
  }
}
