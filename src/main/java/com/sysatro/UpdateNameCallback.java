package com.sysatro;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.a.d;
import com.lidroid.xutils.http.f;

class UpdateNameCallback extends d<String>
{
  final UpdateName name;

  UpdateNameCallback(UpdateName name)
  {
    this.name = name;
  }

  /**
   * A failure keeps the screen open and logs the stack trace.
   */
  @Override
  public void a(HttpException error, String msg)
  {
    System.out.println("请求失败");
    Toast.makeText(this.name, "网络请求失败，请检查您的网络连接", 0).show();
    error.printStackTrace();
  }

  /**
   * Any reply that reaches here closes the screen, and the body is not checked.
   */
  @Override
  public void a(f<String> response)
  {
    String str = response.a;
    this.name.finish();
  }
}
