/*
 * Passes a non-empty 200 reply to SettlementActivity's handleAddressResponse. An empty body
 * instead shows a toast asking the user to add a delivery address, and a failed request shows a
 * network-error toast.
 */
package com.sysatro;

import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class ShippingAddressCallback extends AsyncHttpResponseHandler
{
  final SettlementActivity activity;

  ShippingAddressCallback(SettlementActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
  {
    if (statusCode == 200)
    {
      String str = new String(responseBody);
      // A zero-length body counts as having no saved address.
      if ((str == null) || str.equals(""))
        Toast.makeText(this.activity, "您还没有填写收货地址，赶紧添加吧", Toast.LENGTH_SHORT).show();
      else
        this.activity.handleAddressResponse(str);
    }
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
  {
    Toast.makeText(this.activity, "网络请求失败，请检查您的网络连接", Toast.LENGTH_SHORT).show();
  }
}
