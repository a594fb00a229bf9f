/*
 * Lists every order of the logged-in user. setup sets the title and back button and, if the
 * logged-in flag is set, posts the stored credentials with orderStyle "0" through AsyncHttpClient,
 * with AllOrderResponseHandler receiving the reply. onOrdersLoaded parses a JSON reply into
 * AllOrderData and either binds the order list to the ListView or shows a no-orders toast.
 */
package com.sysatro;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sysatro.application.SysApplication;
import com.sysatro.entity.AllOrderData;
import com.sysatro.util.PreferenceUtil;
import com.sysatro.order.OrderListAdapter;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.AsyncHttpClient;

import com.google.gson.Gson;

public class AllOrderActivity extends Activity implements View.OnClickListener {

	@ViewInject(R.id.img_orderleftback)
	ImageView img_orderleftback;
	@ViewInject(R.id.order_list)
	ListView order_list;

	@ViewInject(R.id.textTitle)
	TextView textTitle;

	String key = ""; // 用户账号
	String accessToken = ""; // 登录密码
	AllOrderData allOrderData = null;
	BitmapUtils bitmapUtils = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_allorder);
		ViewUtils.inject(this);
		SysApplication.getInstance().addActivity(this);
		bitmapUtils = new BitmapUtils(this);
		setup();
	}

	private void setup() {

		textTitle.setText("全部订单");

		img_orderleftback.setOnClickListener(this);

		// 读取本地用户登录状态
		if (PreferenceUtil.getBoolean(this, "ISLOGIN", false)) {
			// The credentials are read from the USER_NAME and PASSWORD preferences, and no request
			// is sent when the logged-in flag is false.
			key = PreferenceUtil.getString(this, "USER_NAME", "");
			accessToken = PreferenceUtil.getString(this, "PASSWORD", "");
			// 请求订单
			loadOrders();
		}

	}

	private void loadOrders() {
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("key", key);
		params.put("accessToken", accessToken);
		// orderStyle is the only request field that differs from the waiting-for-delivery screen,
		// which sends "3".
		params.put("orderStyle", "0");
		client.post("https://www.shop.example/Photo/OrdersInfo_v2.4.0.aspx", params,
				new AllOrderResponseHandler(this));
	}

	final void onOrdersLoaded(String json) {
		allOrderData = new Gson().fromJson(json, AllOrderData.class);
		// Only errorCode 200 counts as success. Any other code, for example 500, shows the
		// no-orders toast and leaves the list empty.
		if (allOrderData.errorCode == 200) {
			order_list.setAdapter(new OrderListAdapter(this,
					allOrderData.orderList));
			OrderListAdapter adapter = new OrderListAdapter(this,
					allOrderData.orderList);
			adapter.notifyDataSetChanged();
			// Item clicks are wired only when orders were loaded successfully.
			order_list.setOnItemClickListener(new AllOrderItemClickListener(
					this));
		} else {
			Toast.makeText(this, "目前没有订单", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_orderleftback:
			this.finish();
			break;
		}

	}

}
