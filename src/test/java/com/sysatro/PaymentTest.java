/*
 * Checks the payment demo screen. Its pay button reports the payment result as a toast, and its H5
 * button opens a page in a WebView. An unpaid order's pay button in the payment list opens that
 * screen with the order number. Buttons are found by their label through a depth-first search of
 * the view tree, and payScreen starts the screen with the order number in an int extra.
 */
package com.sysatro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;

import com.sysatro.demo.H5PayDemoActivity;
import com.sysatro.demo.PayDemoActivity;
import com.sysatro.entity.AllOrderData;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 1.7 payment (pay and H5 buttons) and the pay button of unpaid orders in the order lists (1.8). */
public class PaymentTest extends AppTestBase {

	/**
	 * Runs after every test, so each test starts out expecting the failure toast on its first
	 * payment.
	 */
	@After
	public void unpaidAgain() {
		com.alipay.sdk.app.b.answerPaidForTest(false);
	}

	/**
	 * Depth-first search for the first Button whose label matches exactly. It returns null if none
	 * matches, so tap then throws a NullPointerException.
	 */
	static View withText(View view, String text) {
		if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = withText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static void tap(Activity activity, String text) {
		withText(activity.getWindow().getDecorView(), text).performClick();
	}

	static PayDemoActivity payScreen(int orderNo) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayDemoActivity.class);
		intent.putExtra("ORDERNO", orderNo);
		return start(PayDemoActivity.class, intent);
	}

	@Test
	public void payGetsParametersOverHttpsAndAlipayAnswers() {
		PayDemoActivity pay = payScreen(5003);
		tap(pay, "支付宝支付");
		// The payment is made on another thread, so the test polls for the failure toast.
		waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

		// After this switch, the same button on the same screen ends with the success toast.
		com.alipay.sdk.app.b.answerPaidForTest(true);
		tap(pay, "支付宝支付");
		waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void h5ButtonOpensPageInWebView() {
		PayDemoActivity pay = payScreen(5003);
		tap(pay, "H5网页支付");
		H5PayDemoActivity h5 = next(pay, H5PayDemoActivity.class);
		// The WebView is reached by position: the first child of the content view's first child.
		WebView web = (WebView) ((ViewGroup) ((ViewGroup) h5.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		assertEquals("http://m.taobao.com", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void payButtonOfUnpaidOrderOpensPayScreen() {
		loggedIn();
		MainActivity main = start(MainActivity.class);
		click(main, R.id.my);
		click(main, R.id.ll_payment);
		PaymentActivity list = next(main, PaymentActivity.class);
		ListView orders = list.findViewById(R.id.order_list);
		waitFor(() -> orders.getAdapter() != null);
		// Lets the list lay out its rows so that getChildAt(0) is not null.
		shadowOf(Looper.getMainLooper()).idle();
		orders.getChildAt(0).findViewById(R.id.gopay).performClick();
		PayDemoActivity pay = next(list, PayDemoActivity.class);
		// The pay screen must receive the id of the first listed order.
		assertEquals(((AllOrderData.OrderList) orders.getAdapter().getItem(0)).orderId, pay.getIntent().getIntExtra("ORDERNO", 0));
		tap(pay, "支付宝支付");
		waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
	}
}
