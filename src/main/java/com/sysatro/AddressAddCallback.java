/*
 * Handles the reply to an address-add request for AdressManagerActivity. A failure shows a
 * network-error toast and prints the trace. A non-empty body shows a success toast, resets the
 * title and button text, puts adressLV back into flAddress and calls setup.
 */
package com.sysatro;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class AddressAddCallback extends RequestCallBack<String> {
	final AdressManagerActivity activity;
	AddressAddCallback(AdressManagerActivity adressManagerActivity) {
		super();
		this.activity = adressManagerActivity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		Toast.makeText(activity, "网络请求失败，请检查您的网络连接", Toast.LENGTH_SHORT).show();
		error.printStackTrace();
		
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String result = responseInfo.result;
		if (result != null && !result.equals("")) {
			Toast.makeText(activity, "增加成功", Toast.LENGTH_SHORT).show();
			activity.tv_title.setText("地址管理");
			activity.btnAdd.setText("新增");
			// Clearing flAddress first lets adressLV be added again even if it was already a child
			// there.
			activity.flAddress.removeAllViews();
			activity.flAddress.addView(activity.adressLV);
			activity.setup();
		}
		
	}

}
