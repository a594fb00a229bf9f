/*
 * Takes the image-code reply on the forgot-password screen and passes a non-empty body to the
 * activity's onImageCodeLoaded. A failed request only shows a connection-failed toast.
 */
package com.sysatro;

import android.text.TextUtils;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * 忘记密码网络请求处理器
 */
class ForgetPasswordImageCodeHandler extends AsyncHttpResponseHandler {
    final ForgetPasswordActivity activity;

    ForgetPasswordImageCodeHandler(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // Only a non-empty 200 body is handed to onImageCodeLoaded. Other codes are dropped silently.
        if (statusCode == 200) {
            // The body is decoded with the platform's default charset. TextUtils.isEmpty treats
            // both null and zero-length strings as empty.
            String info = new String(responseBody);
            if (!TextUtils.isEmpty(info)) {
                activity.onImageCodeLoaded(info);
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                               byte[] responseBody, Throwable error) {
        // 请求错误回调 (网络连接, 其他)
        Toast.makeText(activity, "网络连接失败",
                Toast.LENGTH_SHORT).show();
    }
}
