/*
 * Lists the user's orders that are awaiting payment. The title is set in code, and the order
 * request is posted only when the ISLOGIN preference is true, using the stored user name and
 * password with orderStyle "1". showOrders parses the JSON body; on errorCode 200 it binds the
 * order list to the list view and sets an item-click listener built from this activity. Otherwise
 * it shows a toast saying there are no orders. When the user is not logged in, nothing is
 * requested and the list stays empty.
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
import com.sysatro.order.OrderListAdapter;
import com.sysatro.application.SysApplication;
import com.sysatro.entity.AllOrderData;
import com.sysatro.util.PreferenceUtil;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

public class PaymentActivity extends Activity implements View.OnClickListener {

	@ViewInject(R.id.textTitle)
	TextView titleText;
	@ViewInject(R.id.img_orderleftback)
	ImageView backButton;
	@ViewInject(R.id.order_list)
	ListView orderListView;

	AllOrderData allOrderData = null;
	BitmapUtils bitmapUtils = null;

	/**
	 * Set only when logged in; they stay empty otherwise, but then no request uses them.
	 */
	String userName = "";
	String password = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_allorder);
		ViewUtils.inject(this);
		SysApplication.getInstance().addActivity(this);

		bitmapUtils = new BitmapUtils(this);
		initView();
	}

	private void initView() {
		titleText.setText("等待付款");
		backButton.setOnClickListener(this);

		boolean isLogin = PreferenceUtil.getBoolean(this, "ISLOGIN", false);
		if (isLogin) {
			userName = PreferenceUtil.getString(this, "USER_NAME", "");
			password = PreferenceUtil.getString(this, "PASSWORD", "");

			requestOrders();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.img_orderleftback:
			this.finish();
			break;

		default:
			break;
		}
	}

	private void requestOrders() {

		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("key", userName);
		params.put("accessToken", password);
		// Style "1" is the same code that OrderDetailActivity shows as awaiting payment, so only
		// those orders are requested.
		params.put("orderStyle", "1");

		client.post("https://shop.example/Photo/OrdersInfo_v2.4.0.aspx", params, new PaymentResponseHandler(this));
	}

	/**
	 * Turns the response body into allOrderData; all list setup depends on errorCode being 200.
	 */
	final void showOrders(String data) {

		Gson gson = new Gson();
		allOrderData = gson.fromJson(data, AllOrderData.class);
		if (allOrderData.errorCode == 200) {
			orderListView.setAdapter(new OrderListAdapter(this, allOrderData.orderList));
			new OrderListAdapter(this, allOrderData.orderList).notifyDataSetChanged();
			// The click listener is attached only after a successful parse, so rows from a failed
			// response never get it.
			orderListView.setOnItemClickListener(new PaymentOrderClickListener(this));
		} else {
			// Any code other than 200, including a server-side error, is reported as "no orders at
			// present".
			Toast.makeText(this, "目前没有订单", Toast.LENGTH_SHORT).show();
		}
	}
}
