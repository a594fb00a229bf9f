/*
 * Handles the reply to the SMS code request: the body goes on to the activity as a string, and a
 * failed request only shows a short toast.
 */
package com.sysatro;

import android.text.TextUtils;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * 忘记密码网络请求处理器
 */
class ForgetPasswordSmsCodeHandler extends AsyncHttpResponseHandler {
    final ForgetPasswordActivity activity;

    ForgetPasswordSmsCodeHandler(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // 请求成功回调
        if (statusCode == 200) {
            // Only a non-empty 200 body reaches onSecurityCodeReceived. The body is decoded with the
            // platform default charset.
            String info = new String(responseBody);
            // An empty body, or a success code other than 200, ends here without any message to
            // the user.
            if (!TextUtils.isEmpty(info)) {
                activity.onSecurityCodeReceived(info);
            }
        }
    }

    /**
     * AsyncHttpResponseHandler calls this for network errors and error status codes alike; neither
     * the status nor the body is read, so every failure gets the same toast.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers,
                               byte[] responseBody, Throwable error) {
        // 请求错误回调 (网络连接, 其他)
        Toast.makeText(activity, "网络请求失败",
                Toast.LENGTH_SHORT).show();
    }
}
