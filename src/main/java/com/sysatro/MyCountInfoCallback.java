/*
 * Passes a non-empty account info body to MyCountActivity.onAccountInfo; a failed request shows a
 * toast and prints the stack trace.
 */
package com.sysatro;

import android.text.TextUtils;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class MyCountInfoCallback extends RequestCallBack<String> {
	
	final MyCountActivity activity;
	
	MyCountInfoCallback(MyCountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String result = responseInfo.result;
		// A null or empty result is dropped without telling the user.
		if(!TextUtils.isEmpty(result)){
			activity.onAccountInfo(result);
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		Toast.makeText(activity, "网络请求失败，请检查您的网络连接",
				Toast.LENGTH_SHORT).show();
		error.printStackTrace();
	}

}
