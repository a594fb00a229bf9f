/*
 * Feeds a product list reply into ProductListActivity.setData. On failure it shows a network-error
 * toast and prints the trace.
 */
package com.sysatro;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ProductListPageCallback extends RequestCallBack<Object> {
		final ProductListActivity activity;
		ProductListPageCallback(ProductListActivity productListActivity) {
			super();
			this.activity = productListActivity;
		}
		@Override
		public void onFailure(HttpException error, String msg) {
			Toast.makeText(activity, "网络请求失败，请检查您的网络连接", Toast.LENGTH_SHORT).show();
			error.printStackTrace();
		}
		@Override
		public void onSuccess(ResponseInfo<Object> responseInfo) {
			// The generic type is Object, so the result is cast to String before use; another type
			// would throw ClassCastException.
			String result = (String) responseInfo.result;
			System.out.println(result);
			// Only non-null bodies reach setData; the raw body is printed first.
			if(result != null){
				activity.setData(result);
			}
		}
	}
