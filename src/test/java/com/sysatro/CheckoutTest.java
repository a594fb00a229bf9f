/*
 * Carries a cart row through settlement. Checkout needs a login and a checked row;
 * SettlementActivity shows address, items, freight, tax and totals; and submit creates an order
 * that the test reads back from the shop server. post, freshUser and stock talk to the server
 * directly to create accounts, read stock and list orders. The guest list and CartData.items are
 * both static, so emptyLists clears them before each test. Submitting lowers server stock, so the
 * submit test compares stock before and after instead of against a fixed number.
 */
package com.sysatro;

import static com.sysatro.CartTest.detail;
import static com.sysatro.CartTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sysatro.cart.CartDao;
import com.sysatro.data.CartData;
import com.sysatro.demo.PayDemoActivity;
import com.sysatro.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Jobs 1.5 buy now / reserve, 1.6 checkout, 1.7 settlement and order submission. */
public class CheckoutTest extends AppTestBase {

	@Before
	public void emptyLists() {
		CartData.localCartItems.clear();
		CartData.items.clear();
	}

	/** A POST to the shop server, as fixture set-up. */
	static String post(String path, String... form) throws Exception {
		// form alternates names and values, so it needs an even length. For example, (productId,
		// 1002) gives the body productId=1002; values are URL-encoded as UTF-8 and names are sent
		// as given.
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < form.length; i += 2) {
			body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
		}
		// setDoOutput makes the connection a POST, and reading the input stream sends the request
		// and returns the whole answer as UTF-8 text.
		HttpURLConnection c = (HttpURLConnection) new URL("https://www.shop.example" + path).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	/** A new account on the server (with one address when cardId is given), logged in as loggedIn() does. */
	static String freshUser(String cardId) throws Exception {
		// Builds an 11-digit number from 137 plus the low eight decimal digits of nanoTime,
		// zero-padded, so that runs are unlikely to reuse an account.
		String phone = "137" + String.format("%08d", System.nanoTime() % 100000000);
		post("/Photo/AppUserRegister2.aspx", "mobileNum", phone, "password", PASSWORD);
		// null skips the address entirely. An empty cardId stores an address with no ID number,
		// which the dialog test relies on.
		if (cardId != null) {
			post("/Photo/updataAddressInfo.aspx", "key", phone, "accessToken", PASSWORD, "addressee", "王五",
					"phoneNumber", phone, "address", "东城区1号", "cardId", cardId, "regionId", "111");
		}
		Context a = RuntimeEnvironment.getApplication();
		PreferenceUtil.put(a, "USERID", phone);
		PreferenceUtil.put(a, "ISLOGIN", true);
		PreferenceUtil.put(a, "USER_NAME", phone);
		PreferenceUtil.put(a, "PASSWORD", PASSWORD);
		return phone;
	}

	/** Cart tab with the first row checked, then the checkout button. */
	static SettlementActivity checkoutFirstRow() {
		MainActivity main = start(MainActivity.class);
		click(main, R.id.cart);
		row(main, 0).findViewById(R.id.checkbox).performClick();
		click(main, R.id.btn_jiesuan);
		SettlementActivity s = next(main, SettlementActivity.class);
		// Both freights reached through this helper start with +￥1, so the wait ends once
		// settlement has loaded its freight.
		waitFor(() -> s.freightView.getText().toString().startsWith("+￥1"));
		return s;
	}

	static String stock(String productId) throws Exception {
		String json = post("/Photo/ProductDetails_v2.4.0.aspx", "productId", productId);
		// Keeps only the digits after the stock key. If the answer has no such key, the whole
		// answer is returned unchanged.
		return json.replaceAll(".*\"stock\":(\\d+).*", "$1");
	}

	@Test
	public void checkoutNeedsLoginThenASelection() {
		CartData.localCartItems.add(CartTest.item(1, 9.99f, 1, 3));
		MainActivity main = start(MainActivity.class);
		click(main, R.id.cart);
		// The checked row gets past selection, so the login check is the one that stops checkout.
		row(main, 0).findViewById(R.id.checkbox).performClick();
		click(main, R.id.btn_jiesuan);
		assertEquals("您还没有登录，请先登录", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		loggedIn();
		click(detail("1001"), R.id.btn_addcart);
		MainActivity again = start(MainActivity.class);
		click(again, R.id.cart);
		// Logged in with a stored row but nothing checked, checkout is refused with the selection
		// toast.
		click(again, R.id.btn_jiesuan);
		assertEquals("您还没有选择商品", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void settlementShowsAddressItemsFreightAndOtherCarrier() {
		loggedIn();
		click(detail("1001"), R.id.btn_addcart);
		SettlementActivity s = checkoutFirstRow();
		// 128.00 + 10.00 freight + 16.42 tax = 154.42. The adapter holds two rows besides the one
		// item row.
		assertEquals("张三", s.addressNameView.getText().toString());
		assertEquals("总共1件商品", s.productNumView.getText().toString());
		assertEquals("￥128.00", s.productMoneyView.getText().toString());
		assertEquals("+￥10.00", s.freightView.getText().toString());
		assertEquals("+￥16.42", s.taxView.getText().toString());
		assertEquals("154.42", s.totalMoneyView.getText().toString());
		assertEquals(1, s.settlementList.getAdapter().getCount() - 2);

		// Choosing EMS and confirming asks again for the price: 128.00 + 18.00 + 17.37 = 163.37.
		s.distributionView.performClick();
		s.emsView.performClick();
		s.confirmButton.performClick();
		waitFor(() -> s.freightView.getText().toString().equals("+￥18.00"));
		assertEquals("EMS快递", s.distributionView.getText().toString());
		assertEquals("+￥17.37", s.taxView.getText().toString());
		assertEquals("163.37", s.totalMoneyView.getText().toString());
	}

	@Test
	public void buyNowAndReserveGoToSettlement() {
		// As a guest, buy now goes to login instead of settlement.
		ProductDetailActivity guest = detail("1002");
		click(guest, R.id.btn_shop);
		assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

		loggedIn();
		ProductDetailActivity detail = detail("1002");
		click(detail, R.id.btn_shop);
		SettlementActivity s = next(detail, SettlementActivity.class);
		waitFor(() -> s.totalMoneyView.getText().toString().equals("77.21"));
		// Buy now sets reserveStatus to 0. Product 1003 shows only the reserve bar, and its
		// reserve button sets 1.
		assertEquals(0, s.reserveStatus);
		s.finish();

		ProductDetailActivity out = detail("1003");
		assertEquals(View.VISIBLE, out.reserveLayout.getVisibility());
		assertEquals(View.GONE, out.shoppingLayout.getVisibility());
		click(out, R.id.btn_yuding);
		SettlementActivity r = next(out, SettlementActivity.class);
		assertEquals(1, r.reserveStatus);
		waitFor(() -> r.productMoneyView.getText().toString().equals("￥99.00"));
	}

	@Test
	public void noAddressLeadsToAddressScreenAndNoIdNumberToDialog() throws Exception {
		// An account with no address makes settlement toast and start the address screen.
		freshUser(null);
		ProductDetailActivity detail = detail("1002");
		click(detail, R.id.btn_shop);
		SettlementActivity s = next(detail, SettlementActivity.class);
		waitFor(() -> "您还没有填写收货地址，赶紧添加吧".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(AdressManagerActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());

		// With an empty cardId an address exists, so freight loads. Submitting shows the ID-number
		// dialog, iknowView closes it, and the server lists no order.
		String phone = freshUser("");
		ProductDetailActivity second = detail("1002");
		click(second, R.id.btn_shop);
		SettlementActivity t = next(second, SettlementActivity.class);
		waitFor(() -> t.freightView.getText().toString().equals("+￥10.00"));
		click(t, R.id.comitOrder);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		t.iknowView.performClick();
		assertFalse(dialog.isShowing());
		assertTrue(post("/Photo/OrdersInfo_v2.4.0.aspx", "key", phone, "accessToken", PASSWORD).contains("\"orderList\":[]"));
	}

	@Test
	public void submitCreatesOrderEmptiesCartAndOpensPay() throws Exception {
		String phone = freshUser("110101199001010011");
		click(detail("1002"), R.id.btn_addcart);
		// Stock is read just before submitting, so the check holds whatever earlier runs have
		// sold.
		String before = stock("1002");
		SettlementActivity s = checkoutFirstRow();
		click(s, R.id.comitOrder);
		waitFor(s::isFinishing);
		Intent pay = shadowOf(s).getNextStartedActivity();
		assertEquals(PayDemoActivity.class.getName(), pay.getComponent().getClassName());
		// The pay screen receives the new order number, which has to appear in the user's order
		// list; the stored cart and CartData.items are both emptied.
		int orderNo = pay.getIntExtra("ORDERNO", 0);
		assertTrue(post("/Photo/OrdersInfo_v2.4.0.aspx", "key", phone, "accessToken", PASSWORD)
				.contains("\"orderId\":" + orderNo + ","));
		assertEquals(Integer.parseInt(before) - 1, Integer.parseInt(stock("1002")));
		assertEquals(0, new CartDao(s).getCarts().size());
		assertTrue(CartData.items.isEmpty());
	}

	@Test
	public void rejectedSubmitKeepsTheCartRows() throws Exception {
		String phone = freshUser("110101199001010011");
		// a row added while the lipstick was in stock; it has sold out since
		ProductDetailActivity detail = detail("1003");
		// buildCartItem fills cartItem from the loaded detail, and the row is stored through the
		// DAO for the fresh user instead of through the add button.
		detail.buildCartItem();
		detail.cartItem.UserId = phone;
		new CartDao(detail).addCart(detail.cartItem);
		SettlementActivity s = checkoutFirstRow();
		click(s, R.id.comitOrder);
		// The server refuses the order, so settlement stays open and the stored row remains.
		waitFor(() -> "订单提交失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(s.isFinishing());
		assertEquals(1, new CartDao(s).getCarts().size());
	}
}
