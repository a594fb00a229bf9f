/*
 * Callback for MyCountActivity's birthday request: a success is ignored, and a failure shows a
 * toast and prints the stack trace.
 */
package com.sysatro;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class MyCountBirthdayCallback extends RequestCallBack<String> {

	final MyCountActivity activity;
	
	MyCountBirthdayCallback(MyCountActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * The response body is not read.
	 */
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		Toast.makeText(activity, "网络请求失败，请检查您的网络连接",
				Toast.LENGTH_SHORT).show();
		error.printStackTrace();
	}
}
