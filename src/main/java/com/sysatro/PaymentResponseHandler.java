/*
 * Receives the order-list HTTP response. A non-empty status-200 body is decoded with the default
 * charset and passed to showOrders, a failure shows a network toast, and other codes or empty
 * bodies are ignored.
 */
package com.sysatro;

import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class PaymentResponseHandler extends AsyncHttpResponseHandler {

	final PaymentActivity activity;
	
	PaymentResponseHandler(PaymentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		if (statusCode == 200) {
			String result = new String(responseBody);
			if(result != null && !result.equals("")){
				activity.showOrders(result);
			}
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		Toast.makeText(activity,"网络请求失败,请检查您的网络连接",
				Toast.LENGTH_SHORT).show();
	}

}
