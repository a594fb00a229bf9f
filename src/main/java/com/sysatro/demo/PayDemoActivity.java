/*
 * Order payment screen: pay posts the order number from the ORDERNO extra to the server,
 * PayRequestCallback starts a PayOrderRunnable with the reply, and that runnable sends the SDK
 * result to handler, a PayResultHandler, which shows a toast. h5Pay instead opens
 * H5PayDemoActivity with a fixed URL. Both take a View, so they can be bound as click handlers
 * from the layout.
 */
package com.sysatro.demo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.sysatro.R;
import com.sysatro.application.SysApplication;
import com.loopj.android.http.RequestParams;

/**
 * 订单支付页面：请求订单的支付信息并调用支付宝支付
 */
public class PayDemoActivity extends Activity implements View.OnClickListener {

    /**
     * Filled by ViewUtils.inject in onCreate and null before that call.
     */
    @com.lidroid.xutils.view.annotation.ViewInject(R.id.zhifu_leftBack)
    ImageView backButton;

    /**
     * Stays 0 when the ORDERNO extra is missing, and 0 is then sent as the order id.
     */
    int orderNo = 0;


	/**
	 * 用于支付结果回调的handler
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new PayResultHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_main);
        com.lidroid.xutils.ViewUtils.inject(this);
        SysApplication.getInstance().addActivity(this);
        backButton.setOnClickListener(this);
        orderNo = getIntent().getIntExtra("ORDERNO", 0);
	}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zhifu_leftBack:
                finish();
                break;
        }
    }

    public void pay(View v) {
        com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("order_Id", orderNo);
        client.post("https://www.shop.example/Photo/SendRsaParameters.aspx", params, new PayRequestCallback(this));
    }


	/**
	 * h5支付demo
	 */
	public void h5Pay(View v) {
		Intent intent = new Intent(this, H5PayDemoActivity.class);
		Bundle extras = new Bundle();
		String url = "http://m.taobao.com";
		extras.putString("url", url);
		intent.putExtras(extras);
		// NEW_TASK starts the web page activity in a new task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

}
