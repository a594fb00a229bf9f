/*
 * Handles the registration response: a non-empty body goes to onRegisterResult along with the
 * activity's phone, and a failure shows a toast and prints the stack trace.
 */
package com.sysatro;

import android.text.TextUtils;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * phone is read when the registration response arrives, not when the request was sent.
 */
class RegisterResultCallback extends RequestCallBack<String> {
        final RegisteredActivity activity;
		RegisterResultCallback(RegisteredActivity registeredActivity) {
			super();
			this.activity = registeredActivity;
		}
		@Override
		public void onFailure(HttpException error, String msg) {
			Toast.makeText(activity, "网络请求失败，请检查您的网络连接", Toast.LENGTH_SHORT).show();
			error.printStackTrace();
			
		}
		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			String result =  responseInfo.result;
			// Without braces only the next call is guarded; a null or empty result skips it.
			if(!TextUtils.isEmpty(result))
			activity.onRegisterResult(result,activity.phone);
		}
		
	}
