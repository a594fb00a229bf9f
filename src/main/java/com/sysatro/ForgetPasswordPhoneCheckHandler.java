/*
 * Takes the reply that feeds ForgetPasswordActivity.onRegisterChecked. A non-empty 200 body is
 * passed on as a string, and a failed request only shows a connection-failed toast.
 */
package com.sysatro;

import android.text.TextUtils;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * 忘记密码网络请求处理器
 */
class ForgetPasswordPhoneCheckHandler extends AsyncHttpResponseHandler {
    final ForgetPasswordActivity activity;

    ForgetPasswordPhoneCheckHandler(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // Only a non-empty 200 body reaches onRegisterChecked. Other success codes show nothing.
        if (statusCode == 200) {
            // The bytes are decoded with the platform's default charset before the emptiness
            // check.
            String info = new String(responseBody);
            if (!TextUtils.isEmpty(info)) {
                activity.onRegisterChecked(info);
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                               byte[] responseBody, Throwable error) {
        // The toast is the only failure feedback. The status code, body and error are not passed
        // to the activity.
        Toast.makeText(activity, "网络连接失败",
                Toast.LENGTH_SHORT).show();
    }
}
