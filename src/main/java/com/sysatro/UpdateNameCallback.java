package com.sysatro;

import android.widget.Toast;

import com.sysatro.util.PreferenceUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;

class UpdateNameCallback extends RequestCallBack<String>
{
  final UpdateName activity;

  UpdateNameCallback(UpdateName activity)
  {
    this.activity = activity;
  }

  /**
   * A failure keeps the screen open and logs the stack trace.
   */
  @Override
  public void onFailure(HttpException error, String msg)
  {
    System.out.println("请求失败");
    Toast.makeText(this.activity, "网络请求失败，请检查您的网络连接", Toast.LENGTH_SHORT).show();
    error.printStackTrace();
  }

  /**
   * Any reply that reaches here keeps the nickname and closes the screen; the body is not checked.
   */
  @Override
  public void onSuccess(ResponseInfo<String> response)
  {
    PreferenceUtil.putString(this.activity, "NICKNAME", this.activity.nickname);
    this.activity.finish();
  }
}
