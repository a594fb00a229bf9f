package com.sysatro;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.a.d;
import com.lidroid.xutils.http.f;

/**
 * Handles the reply after an edited address is saved on the address-management screen.
 */
class AddressEditCallback extends d<String>
{
  final AdressManagerActivity activity;

  AddressEditCallback(AdressManagerActivity activity)
  {
    this.activity = activity;
  }

  /**
   * A network failure leaves the edit form on screen and only shows a toast.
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
    String str = response.a;
    if ((str != "") || (str != null))
    {
      // Title and button go back to list mode, and the form is replaced by listLayout. Then
      // setup() runs again.
      Toast.makeText(this.activity, "更新成功", 0).show();
      this.activity.titleText.setText("地址管理");
      this.activity.addButton.setText("新增");
      this.activity.addressContainer.removeAllViews();
      this.activity.addressContainer.addView(this.activity.listLayout);
      this.activity.setup();
    }
  }
}
