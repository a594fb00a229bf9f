/*
 * Passes a 200 order-list body, decoded as a string, to CollectedGoodsActivity.onOrdersLoaded, and
 * shows a network-error toast when the request fails. It follows the same flow as the all-orders
 * handler but for a different activity.
 */
package com.sysatro;

import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * Handles the order list reply for the awaiting-receipt screen.
 */
class CollectedGoodsResponseHandler extends AsyncHttpResponseHandler {
    final CollectedGoodsActivity activity;

    CollectedGoodsResponseHandler(CollectedGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
        // A non-200 success or an empty body reaches neither onOrdersLoaded nor a toast.
        if (statusCode == 200) {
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
