/*
 * Receives the server reply to PayDemoActivity.pay, wraps the body as payInfo and starts
 * PayOrderRunnable on a new thread; a failed request shows a toast.
 */
package com.sysatro.demo;

import android.widget.Toast;

import com.sysatro.entity.SerializableStringOrder;

import org.apache.http.Header;

class PayRequestCallback extends com.loopj.android.http.AsyncHttpResponseHandler {
    final PayDemoActivity activity;

    PayRequestCallback(PayDemoActivity activity) {

        this.activity = activity;
    }

    // 请求成功
    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

        // Other success codes, such as 201, are ignored with no message.
        if (statusCode==200) {
            SerializableStringOrder data = new SerializableStringOrder();
            // Decodes the body with the platform default charset.
            data.payInfo = new String(responseBody);
            new Thread(new PayOrderRunnable(this, data)).start();
        }
    }

    // 请求失败
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
        Toast.makeText(activity, "网络请求失败，用户地址 请检查您的网络连接", Toast.LENGTH_SHORT).show();
    }
}
