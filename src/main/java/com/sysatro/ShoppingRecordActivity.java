/*
 * Shows the signed-in user's purchase history. On create it checks the stored login flag and, if
 * it is set, posts the stored credentials to the history endpoint. handleRecordResponse parses the
 * reply into recordData. Only when errorCode is 200 and the list is non-empty does it attach the
 * list adapter and the item-click listener.
 */
package com.sysatro;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;

import com.sysatro.application.SysApplication;
import com.sysatro.entity.ShoppingRecordData;
import com.sysatro.util.PreferenceUtil;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.google.gson.Gson;

public class ShoppingRecordActivity extends Activity implements OnClickListener{
	AsyncHttpClient httpClient;
	ShoppingRecordData recordData;
	BitmapUtils utils;

	@ViewInject(value = R.id.record_list)
	ListView recordList;
	@ViewInject(value=R.id.img_recordleftback)
	ImageView backButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shoprecord);
		SysApplication.getInstance().addActivity(this);
		ViewUtils.inject(this);
		initViews();
	}

	private void initViews() {
		backButton.setOnClickListener(this);
		httpClient = new AsyncHttpClient();
		utils = new BitmapUtils(this);
		// When ISLOGIN is false no request is made and the list stays empty.
		if (PreferenceUtil.getBoolean(ShoppingRecordActivity.this, "ISLOGIN", false)) {
			loadShoppingRecords(
					PreferenceUtil.getString(ShoppingRecordActivity.this, "USER_NAME", ""),
					PreferenceUtil.getString(ShoppingRecordActivity.this, "PASSWORD", ""));
		}
	}

	/**
	 * 查询购物记录
	 * 
	 * @param userName
	 * @param passowrd
	 */
	private void loadShoppingRecords(String userName, String passowrd) {
		RequestParams params = new RequestParams();
		params.put("key", userName);
		params.put("accessToken", passowrd);
		httpClient.post("https://www.shop.example/Photo/getAccountShoppingHistoryInfo.aspx",
				params, new ShoppingRecordCallback(this));

	}
	/**处理购物记录响应*/
	final void handleRecordResponse(String result) {
		Gson gson = new Gson();
		// recordData is assigned before the adapter is built; the adapter is given only the
		// activity.
		recordData = gson.fromJson(result, ShoppingRecordData.class);
		// Any other errorCode, a null list or an empty list leaves the screen unchanged and shows
		// no message.
		if (recordData.errorCode == 200) {
			if (recordData.shoppingHistoryList != null
					&& recordData.shoppingHistoryList.size() > 0) {
				recordList.setAdapter(new ShoppingRecordAdapter(
						ShoppingRecordActivity.this));
				new ShoppingRecordAdapter(ShoppingRecordActivity.this)
						.notifyDataSetChanged();
				recordList.setOnItemClickListener(new ShoppingRecordItemClickListener(ShoppingRecordActivity.this));
			}
		}
	}
	@Override
	public void onClick(View outView) {
		// Only the back image is registered with this listener.
		switch (outView.getId()) {
		case R.id.img_recordleftback:
			finish();
			break;
		}
		
	}

}
