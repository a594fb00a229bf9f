/*
 * Shows the details of one order. onCreate inflates a header and a footer layout, fills the
 * annotated fields from all three view trees, attaches the header and footer to the list, and then
 * reads the intent extras. A detail request is posted only when both an "orderList" extra and a
 * non-zero "detailId" arrive; the stored user name and password preferences are sent as key and
 * accessToken. showOrderDetail takes the JSON body, fills the text fields, and uses orderStyle to
 * decide which relatedInfos entry goes to which label/value row. It then sets an adapter built
 * from this activity.
 */
package com.sysatro;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sysatro.application.SysApplication;
import com.sysatro.entity.AllOrderData.OrderList.ProductsList;
import com.sysatro.entity.OrderDetailData;
import com.sysatro.util.PreferenceUtil;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.math.BigDecimal;
import java.util.ArrayList;

public class OrderDetailActivity extends Activity implements View.OnClickListener {

	@ViewInject(value = R.id.orderDetail_leftBack)
	ImageView leftBackButton;
	@ViewInject(value = R.id.text_orderType)
	TextView orderTypeText;
	@ViewInject(value = R.id.text_name)
	TextView customerNameText;
	@ViewInject(value = R.id.text_address)
	TextView addressRegionText;
	@ViewInject(value = R.id.detailAddress)
	TextView detailAddressText;
	@ViewInject(value = R.id.text_ipho)
	TextView mobileText;
	@ViewInject(value = R.id.orderDetail_freight)
	TextView freightText;
	@ViewInject(value = R.id.text_orderTax)
	TextView taxText;
	@ViewInject(value = R.id.orderDetail_money)
	TextView amountText;
	
	@ViewInject(value = R.id.text_orderNo)
	TextView orderNoLabel;
	@ViewInject(value = R.id.text_createtime)
	TextView createTimeLabel;
	@ViewInject(value = R.id.orderNo)
	TextView orderNoText;
	@ViewInject(value = R.id.createTime)
	TextView createTimeText;
	
	@ViewInject(value = R.id.rl_pay)
	RelativeLayout payLayout;
	
	@ViewInject(value = R.id.text_payNo)
	TextView payNoLabel;
	@ViewInject(value = R.id.payNo)
	TextView payNoText;
	@ViewInject(value = R.id.text_paytime)
	TextView payTimeLabel;
	@ViewInject(value = R.id.payTime)
	TextView payTimeText;
	
	@ViewInject(value = R.id.rl_senddate)
	RelativeLayout sendDateLayout;
		
	@ViewInject(value = R.id.text_sendDate)
	TextView sendDateLabel;
	@ViewInject(value = R.id.sendTime)
	TextView sendDateText;

	@ViewInject(value = R.id.list_orderDetail)
	ListView orderDetailList;
	/**
	 * Inflated without a parent in onCreate and then added to the list, so the list owns them from
	 * then on.
	 */
	View headerView;
	View footerView;
	
	BitmapUtils bitmapUtils = null;
	/**
	 * Taken from the "orderList" intent extra; here it is only checked for null before the request
	 * is allowed.
	 */
	ArrayList<ProductsList> orderList = null;
	OrderDetailData orderDetailData = null;

	/**
	 * getIntExtra falls back to 0 when no "detailId" was passed, so 0 means "no order" and no
	 * request is made.
	 */
	int detailId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orderdetail);
		SysApplication.getInstance().addActivity(this);

		ViewUtils.inject(this);

		headerView = View.inflate(this, R.layout.orderdetail_heard, null);
		footerView = View.inflate(this, R.layout.orderdetail_footer, null);
		// The inflated header and footer are not yet in the activity's view tree, so inject(this)
		// cannot find their ids; these two passes fill the fields that live in them.
		ViewUtils.inject(this, headerView);
		ViewUtils.inject(this, footerView);

		// Both are added here, before showOrderDetail sets any adapter. On older Android versions,
		// adding a header or footer after setAdapter throws.
		orderDetailList.addHeaderView(headerView);
		orderDetailList.addFooterView(footerView);

		bitmapUtils = new BitmapUtils(this);
		// Runs after every inject call, so the back-button listener and any later response can
		// reach their views.
		readIntentExtras();
	}

	private void readIntentExtras() {

		leftBackButton.setOnClickListener(this);

		// This is an unchecked cast of the serializable extra. A missing extra gives null and
		// skips the request.
		orderList = (ArrayList<ProductsList>) this.getIntent().getSerializableExtra("orderList");
		detailId = this.getIntent().getIntExtra("detailId", 0);

		if (orderList != null && detailId != 0) {
			requestOrderDetail();
		}
	}

	private void requestOrderDetail() {

		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		// Both values default to an empty string when the preference is absent, and the request is
		// still sent.
		params.put("key", PreferenceUtil.getString(this, "USER_NAME", ""));
		params.put("accessToken", PreferenceUtil.getString(this, "PASSWORD", ""));
		params.put("detailId", detailId);

		// The post is asynchronous, so onCreate returns before any data arrives; the handler is
		// given this activity.
		client.post("https://shop.example/Photo/OrderDetailsInfo_v2.4.0.aspx", params, new OrderDetailResponseHandler(this));
	}

	/**
	 * Parses data into orderDetailData. Views are updated only when errorCode is 200; any other
	 * code leaves the layout as inflated.
	 */
	final void showOrderDetail(String data) {
		Gson gson = new Gson();
		orderDetailData = gson.fromJson(data, OrderDetailData.class);
		if (orderDetailData.errorCode == 200) {

			// orderType
			if (orderDetailData.data.basicInfo.orderStyle == 1) {
				orderTypeText.setText("等待付款");
			} else if (orderDetailData.data.basicInfo.orderStyle == 2) {
				orderTypeText.setText("等待发货");
			} else if (orderDetailData.data.basicInfo.orderStyle == 3) {
				orderTypeText.setText("等待收货");
			}

			customerNameText.setText(orderDetailData.data.basicInfo.customerName);
			addressRegionText.setText(orderDetailData.data.basicInfo.addressRegion);
			detailAddressText.setText(orderDetailData.data.basicInfo.address);
			mobileText.setText(orderDetailData.data.basicInfo.mobileNumber);

			// Each amount is rounded half-up to two decimals for display, so 8.5 shows as 8.50 and
			// 12 as 12.00.
			BigDecimal shippingFee = new BigDecimal(orderDetailData.data.basicInfo.shippingFee).setScale(2, BigDecimal.ROUND_HALF_UP);
			freightText.setText("" + shippingFee);

			BigDecimal totalRate = new BigDecimal(orderDetailData.data.basicInfo.totalRate).setScale(2, BigDecimal.ROUND_HALF_UP);
			taxText.setText("" + totalRate);

			BigDecimal amount = new BigDecimal(orderDetailData.data.basicInfo.amount).setScale(2, BigDecimal.ROUND_HALF_UP);
			amountText.setText("" + amount);

			// 订单的状态
			//1.等待付款
			if (orderDetailData.data.basicInfo.orderStyle == 1) {
				sendDateLayout.setVisibility(View.GONE);
				payLayout.setVisibility(View.GONE);
				
				orderNoLabel.setText(orderDetailData.data.relatedInfos.get(0).itemName + ":");
				orderNoText.setText(orderDetailData.data.relatedInfos.get(0).itemContnet);
				createTimeLabel.setText(orderDetailData.data.relatedInfos.get(1).itemName + ":");
				createTimeText.setText(orderDetailData.data.relatedInfos.get(1).itemContnet);

			}//2.等待发货
			else if (orderDetailData.data.basicInfo.orderStyle == 2) {
				sendDateLayout.setVisibility(View.GONE);
				orderNoLabel.setText(orderDetailData.data.relatedInfos.get(0).itemName + ":");
				orderNoText.setText(orderDetailData.data.relatedInfos.get(0).itemContnet);
				createTimeLabel.setText(orderDetailData.data.relatedInfos.get(2).itemName + ":");
				createTimeText.setText(orderDetailData.data.relatedInfos.get(2).itemContnet);
				payLayout.setVisibility(View.VISIBLE);
				payNoLabel.setText(orderDetailData.data.relatedInfos.get(1).itemName + ":");
				payNoText.setText(orderDetailData.data.relatedInfos.get(1).itemContnet);
				payTimeLabel.setText(orderDetailData.data.relatedInfos.get(3).itemName + ":");
				payTimeText.setText(orderDetailData.data.relatedInfos.get(3).itemContnet);
			}//3.等待收货
			else if (orderDetailData.data.basicInfo.orderStyle == 3) {
				sendDateLayout.setVisibility(View.GONE);
				orderNoLabel.setText(orderDetailData.data.relatedInfos.get(0).itemName + ":");
				orderNoText.setText(orderDetailData.data.relatedInfos.get(0).itemContnet);
				createTimeLabel.setText(orderDetailData.data.relatedInfos.get(1).itemName + ":");
				createTimeText.setText(orderDetailData.data.relatedInfos.get(1).itemContnet);
				payLayout.setVisibility(View.VISIBLE);
				payNoLabel.setText(orderDetailData.data.relatedInfos.get(3).itemName + ":");
				payNoText.setText(orderDetailData.data.relatedInfos.get(3).itemContnet);
				payTimeLabel.setText(orderDetailData.data.relatedInfos.get(2).itemName + ":");
				payTimeText.setText(orderDetailData.data.relatedInfos.get(2).itemContnet);
			}//5.取消订单
			 else if (orderDetailData.data.basicInfo.orderStyle == 5) {
				payLayout.setVisibility(View.VISIBLE);
 
				System.out.println("取消订单" + orderDetailData.data.relatedInfos.size());
				if (orderDetailData.data.relatedInfos.size() == 4) {
					sendDateLayout.setVisibility(View.GONE);
					orderNoLabel.setText(orderDetailData.data.relatedInfos.get(0).itemName + ":");
					orderNoText.setText(orderDetailData.data.relatedInfos.get(0).itemContnet);
					createTimeLabel.setText(orderDetailData.data.relatedInfos.get(1).itemName + ":");
					createTimeText.setText(orderDetailData.data.relatedInfos.get(1).itemContnet);
					payNoLabel.setText(orderDetailData.data.relatedInfos.get(2).itemName + ":");
					payNoText.setText(orderDetailData.data.relatedInfos.get(2).itemContnet);
					payTimeLabel.setText(orderDetailData.data.relatedInfos.get(3).itemName + ":");
					payTimeText.setText(orderDetailData.data.relatedInfos.get(3).itemContnet);
				} else if (orderDetailData.data.relatedInfos.size() == 5) {
					sendDateLayout.setVisibility(View.VISIBLE);
					orderNoLabel.setText(orderDetailData.data.relatedInfos.get(0).itemName + ":");
					orderNoText.setText(orderDetailData.data.relatedInfos.get(0).itemContnet);
					createTimeLabel.setText(orderDetailData.data.relatedInfos.get(1).itemName + ":");
					createTimeText.setText(orderDetailData.data.relatedInfos.get(1).itemContnet);
					payNoLabel.setText(orderDetailData.data.relatedInfos.get(2).itemName + ":");
					payNoText.setText(orderDetailData.data.relatedInfos.get(2).itemContnet);
					payTimeLabel.setText(orderDetailData.data.relatedInfos.get(3).itemName + ":");
					payTimeText.setText(orderDetailData.data.relatedInfos.get(3).itemContnet);
					sendDateLabel.setText(orderDetailData.data.relatedInfos.get(4).itemName + ":");
					sendDateText.setText(orderDetailData.data.relatedInfos.get(4).itemContnet);
				}

			} else if (orderDetailData.data.basicInfo.orderStyle == 6) {
				payLayout.setVisibility(View.GONE);
				sendDateLayout.setVisibility(View.GONE);
				orderNoLabel.setText(orderDetailData.data.relatedInfos.get(0).itemName + ":");
				orderNoText.setText(orderDetailData.data.relatedInfos.get(0).itemContnet);
				createTimeLabel.setText(orderDetailData.data.relatedInfos.get(1).itemName + ":");
				createTimeText.setText(orderDetailData.data.relatedInfos.get(1).itemContnet);
			}

			// The adapter is built from this activity; the header and footer added in onCreate
			// stay around its rows.
			orderDetailList.setAdapter(new OrderDetailAdapter(this));
			new OrderDetailAdapter(this).notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		// Only the back button registers this listener, so every other id falls to the default
		// branch.
		switch (v.getId()) {

		case R.id.orderDetail_leftBack:
			finish();
			break;

		default:
			break;
		}
	}
}
