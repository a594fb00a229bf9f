/*
 * Shows the orders waiting for shipment: setup reads the saved login, loadOrders posts it with
 * orderStyle "2", and handleOrders parses the JSON reply into orderData and either fills the list
 * or shows an empty-orders toast.
 */
package com.sysatro;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.sysatro.application.SysApplication;
import com.sysatro.entity.AllOrderData;
import com.sysatro.util.PreferenceUtil;
import com.sysatro.order.OrderListAdapter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

public class SendGoodsActivity extends Activity implements View.OnClickListener {

	@ViewInject(R.id.img_orderleftback)
	ImageView backButton;
	@ViewInject(R.id.order_list)
	ListView orderListView;

	@ViewInject(R.id.textTitle)
	TextView titleText;

	AllOrderData orderData = null;

	String key = ""; // 用户账号
	String accessToken = ""; // 登录密码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the all-orders layout; setup sets the title that tells the screens apart.
		this.setContentView(R.layout.activity_allorder);
		ViewUtils.inject(this);
		SysApplication.getInstance().addActivity(this);
		setup();
	}

	private void setup() {
		titleText.setText("等待发货");

		backButton.setOnClickListener(this);

		// 读取本地用户登录状态
		if (PreferenceUtil.getBoolean(this, "ISLOGIN", false)) {
			// When ISLOGIN is false nothing is requested and the list stays empty; key and
			// accessToken keep their empty defaults.
			key = PreferenceUtil.getString(this, "USER_NAME", "");
			accessToken = PreferenceUtil.getString(this, "PASSWORD", "");
			loadOrders();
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

	private void loadOrders() {
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("key", key);
		params.put("accessToken", accessToken);
		// orderStyle is fixed at "2" for this screen.
		params.put("orderStyle", "2");
		client.post("https://www.shop.example/Photo/OrdersInfo_v2.4.0.aspx", params,
				new SendGoodsCallback(this));
	}

	final void handleOrders(String json) {
		orderData = new Gson().fromJson(json, AllOrderData.class);
		// A non-200 errorCode is taken as no orders at all and shown as a toast.
		if (orderData.errorCode == 200) {
			orderListView.setAdapter(new OrderListAdapter(this,
					orderData.orderList));
			// Item clicks go to an OrderItemClickListener built with this activity.
			orderListView.setOnItemClickListener(new OrderItemClickListener(this));
		} else {
			Toast.makeText(this, "目前没有订单", Toast.LENGTH_SHORT).show();
		}
	}
}
