/*
 * Receives the reply to an address update for AdressManagerActivity and mirrors the delete
 * callback except for its success toast. A non-empty body returns the screen to the list view and
 * reruns setup.
 */
package com.sysatro;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;

class AddressEditCallback extends RequestCallBack<String>
{
  final AdressManagerActivity activity;

  AddressEditCallback(AdressManagerActivity activity)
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
    String str = response.result;
    // A null or empty body counts as no result, and nothing changes on screen.
    if ((str != null) && !str.equals(""))
    {
      Toast.makeText(this.activity, "更新成功", Toast.LENGTH_SHORT).show();
      this.activity.tv_title.setText("地址管理");
      this.activity.btnAdd.setText("新增");
      this.activity.flAddress.removeAllViews();
      this.activity.flAddress.addView(this.activity.adressLV);
      this.activity.setup();
    }
  }
}
