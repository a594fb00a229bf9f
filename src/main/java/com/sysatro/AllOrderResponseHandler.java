/*
 * Takes the order-list reply for AllOrderActivity. A 200 body becomes a string and goes to
 * onOrdersLoaded, while a failed request only shows a network-error toast.
 */
package com.sysatro;

import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * 订单列表网络请求处理器
 */
class AllOrderResponseHandler extends AsyncHttpResponseHandler {
    final AllOrderActivity activity;

    AllOrderResponseHandler(AllOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
        // Other success codes and an empty body call nothing and show no message.
        if (statusCode == 200) {
            // The bytes are decoded with the platform's default charset.
            String info = new String(body);
            if (info != null && !info.equals("")) {
                activity.onOrdersLoaded(info);
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] body,
                               Throwable error) {
        Toast.makeText(activity, "网络请求失败,请检查您的网络连接",
                Toast.LENGTH_SHORT).show();
    }
}
