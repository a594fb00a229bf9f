/*
 * Receives the product detail request's reply for ProductDetailActivity. A failure shows a
 * network-error toast and prints the trace. Any non-null body, even an empty one, goes to
 * showProductDetail.
 */
package com.sysatro;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ProductDetailCallback extends RequestCallBack<String> {
        final ProductDetailActivity activity;
		ProductDetailCallback(ProductDetailActivity productDetailActivity) {
			super();
			this.activity = productDetailActivity;
		}
		@Override
		public void onFailure(HttpException error, String msg) {
			Toast.makeText(activity, "网络请求失败，请检查您的网络连接", Toast.LENGTH_SHORT).show();
			// The trace goes to standard error; msg is not used.
			error.printStackTrace();
		}
		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			String result = responseInfo.result;
			if(result != null){
				activity.showProductDetail(result);
			}
			
		}
	}
