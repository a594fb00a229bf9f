/*
 * Handles the reply to the registration submit request. Failures show a network-error toast and
 * print the stack trace; only a non-empty body goes on.
 */
package com.sysatro;

import android.text.TextUtils;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Passes the submit response, with the phone number stored by RegisterPhoneWatcher, to
 * registerDeal.
 */
class RegisterSubmitCallback extends RequestCallBack<Object> {
        final RegisteredActivity activity;
		RegisterSubmitCallback(RegisteredActivity registeredActivity) {
			super();
			this.activity = registeredActivity;
		}
		@Override
		public void onFailure(HttpException error, String msg) {
			Toast.makeText(activity, "网络请求失败，请检查您的网络连接", Toast.LENGTH_SHORT).show();
			error.printStackTrace();

			
		}
		@Override
		public void onSuccess(ResponseInfo<Object> responseInfo) {
			// The Object-typed result is cast to String; TextUtils.isEmpty then drops both null
			// and an empty body before registerDeal is called.
			String result = (String) responseInfo.result;
			if(!TextUtils.isEmpty(result))
			activity.registerDeal(result,activity.phone);
		}
		
	}
