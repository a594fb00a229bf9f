/*
 * Takes the raw reply of a request made for ProductListActivity, prints it and hands it to
 * setCategoryData. A failure shows a network-error toast and prints the stack trace.
 */
package com.sysatro;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ProductListDataCallback extends RequestCallBack<Object> {
		final ProductListActivity activity;
		ProductListDataCallback(ProductListActivity productListActivity) {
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
			// The response type is Object, so the body is cast to String; a result of any other
			// type would throw ClassCastException here.
			String result = (String) responseInfo.result;
			System.out.println("请求结果："+result);
			// Only null is skipped; any other body, even empty, reaches setCategoryData.
			if(result != null){
				activity.setCategoryData(result);
			}
		}
	}
