/*
 * Exercises the order screens reached from the My tab: the all-orders list, the three lists
 * filtered by state, their row layouts and buttons, the order detail screen, the login prompt and
 * the empty message. Helpers open a list through its My-tab entry and wait for rows. They then
 * find an order by scanning the adapter's items for its orderId rather than by position, so the
 * checks hold in whatever order the server returns. Rows are built by calling the adapter's
 * getView directly, which gives a fresh row for a position whatever the ListView has laid out.
 */
package com.sysatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sysatro.entity.AllOrderData;
import com.sysatro.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The four order lists of the My tab and the order detail they open (seed orders 5001–5003). */
public class OrdersTest extends AppTestBase {

	@Test
	public void allOrdersShowEachOrderAndOpenItsDetail() {
		loggedIn();
		MainActivity main = myTab();
		AllOrderActivity all = openList(main, R.id.rl_allorder, AllOrderActivity.class);
		assertEquals("全部订单", text(all, R.id.textTitle));
		ListView list = all.findViewById(R.id.order_list);
		// Order 5003 has several products. Its row hides the single-product block, shows two
		// entries in its image strip, and offers both pay and cancel buttons.
		View unpaid = row(list, 5003);
		assertEquals("等待付款", text(unpaid, R.id.order_type));
		assertEquals(View.GONE, unpaid.findViewById(R.id.rl_product).getVisibility());
		assertEquals(2, ((ViewGroup) unpaid.findViewById(R.id.ll_horizontal)).getChildCount());
		assertEquals("3件", text(unpaid, R.id.countProdcut));
		assertEquals("￥286.46", text(unpaid, R.id.text_sumoney));
		assertEquals(View.VISIBLE, unpaid.findViewById(R.id.rl_btns).getVisibility());
		assertEquals("去支付", text(unpaid, R.id.gopay));
		assertEquals("取消订单", text(unpaid, R.id.deleteorder));
		// Order 5002 has one product. Its row shows that product's name instead of the image strip
		// and has no buttons, so the whole button bar is hidden.
		View waiting = row(list, 5002);
		assertEquals("等待发货", text(waiting, R.id.order_type));
		assertEquals(View.GONE, waiting.findViewById(R.id.gallery).getVisibility());
		assertEquals("贝贝乐婴儿奶粉1段800g", text(waiting, R.id.order_productName));
		assertEquals("1件", text(waiting, R.id.countProdcut));
		assertEquals(View.GONE, waiting.findViewById(R.id.rl_btns).getVisibility());

		int p = position(list, 5002);
		// Passes the position as the item id too, because the list's click listener receives both.
		list.performItemClick(waiting, p, p);
		OrderDetailActivity detail = next(all, OrderDetailActivity.class);
		waitFor(() -> detail.orderDetailData != null);
		assertEquals("等待发货", detail.orderTypeText.getText().toString());
		assertEquals("5002", detail.orderNoText.getText().toString());
		// The list's own back button finishes it.
		click(all, R.id.img_orderleftback);
		assertTrue(all.isFinishing());
	}

	/** A row reused for an order without buttons shows none of the buttons it showed before. */
	@Test
	public void reusedRowShowsNoButtonsOfAnOrderWithoutThem() {
		loggedIn();
		AllOrderActivity all = openList(myTab(), R.id.rl_allorder, AllOrderActivity.class);
		ListView list = all.findViewById(R.id.order_list);
		View reused = row(list, 5003);
		int p = position(list, 5003);
		((AllOrderData.OrderList) list.getItemAtPosition(p)).operationButtons.clear();
		list.getAdapter().getView(p, reused, list);
		// The bar itself stays visible, but each button is hidden.
		assertEquals(View.VISIBLE, reused.findViewById(R.id.rl_btns).getVisibility());
		assertEquals(View.GONE, reused.findViewById(R.id.gopay).getVisibility());
		assertEquals(View.GONE, reused.findViewById(R.id.deleteorder).getVisibility());
	}

	/** Each state list holds only its orders; its row or image strip opens that order's detail. */
	@Test
	public void stateListsOpenTheirOrders() {
		loggedIn();
		MainActivity main = myTab();
		PaymentActivity pay = openList(main, R.id.ll_payment, PaymentActivity.class);
		// tapRow also checks that every row in the payment list is unpaid.
		OrderDetailActivity unpaid = tapRow(pay, "等待付款", 5003);
		assertEquals("等待付款", unpaid.orderTypeText.getText().toString());
		// The detail of an unpaid order hides its payment block and shows only the creation time.
		assertEquals(View.GONE, unpaid.payLayout.getVisibility());
		assertEquals("下单时间:", unpaid.createTimeLabel.getText().toString());
		assertEquals("2024-05-01 10:00:00", unpaid.createTimeText.getText().toString());

		SendGoodsActivity send = openList(main, R.id.ll_send, SendGoodsActivity.class);
		OrderDetailActivity paid = tapRow(send, "等待发货", 5002);
		assertEquals("2024-04-20 09:30:00", paid.createTimeText.getText().toString());
		// A paid order's detail adds the payment number and payment time.
		assertEquals("支付单号:", paid.payNoLabel.getText().toString());
		assertEquals("2024042021001004120000002", paid.payNoText.getText().toString());
		assertEquals("2024-04-20 09:35:12", paid.payTimeText.getText().toString());

		CollectedGoodsActivity collect = openList(main, R.id.ll_collect, CollectedGoodsActivity.class);
		ListView list = collect.findViewById(R.id.order_list);
		assertEquals("等待收货", text(collect, R.id.textTitle));
		// Only one order awaits receipt. Tapping its image strip, not the row, must also open the
		// detail.
		assertEquals(1, list.getCount());
		list.getChildAt(0).findViewById(R.id.ll_horizontal).performClick();
		OrderDetailActivity shipped = next(collect, OrderDetailActivity.class);
		waitFor(() -> shipped.orderDetailData != null);
		assertEquals("等待收货", shipped.orderTypeText.getText().toString());
		assertEquals("5001", shipped.orderNoText.getText().toString());
	}

	/** Detail of an order awaiting receipt: address, sums, numbers and times, product rows; back. */
	@Test
	public void orderDetailShowsTheOrder() {
		loggedIn();
		CollectedGoodsActivity collect = openList(myTab(), R.id.ll_collect, CollectedGoodsActivity.class);
		ListView list = collect.findViewById(R.id.order_list);
		// Position 0 is the single row of this list.
		list.performItemClick(list.getChildAt(0), 0, 0);
		OrderDetailActivity d = next(collect, OrderDetailActivity.class);
		waitFor(() -> d.orderDetailData != null);
		assertEquals("李四", d.customerNameText.getText().toString());
		assertEquals("广东省 广州市 天河区", d.addressRegionText.getText().toString());
		assertEquals("天河区体育西路2号", d.detailAddressText.getText().toString());
		assertEquals("13912345678", d.mobileText.getText().toString());
		assertEquals("15.00", d.freightText.getText().toString());
		assertEquals("42.72", d.taxText.getText().toString());
		assertEquals("401.72", d.amountText.getText().toString());
		assertEquals("2024-04-10 20:15:00", d.createTimeText.getText().toString());
		assertEquals("支付单号:", d.payNoLabel.getText().toString());
		assertEquals("2024041021001004120000001", d.payNoText.getText().toString());
		assertEquals("支付时间:", d.payTimeLabel.getText().toString());
		assertEquals("2024-04-10 20:16:40", d.payTimeText.getText().toString());
		assertEquals(View.GONE, d.sendDateLayout.getVisibility());
		ListView products = d.findViewById(R.id.list_orderDetail);
		assertEquals(4, products.getCount()); // header, two products, footer
		// Position 2 is the second product because position 0 is the header.
		View second = products.getAdapter().getView(2, null, products);
		assertEquals("康源坚果礼盒", text(second, R.id.orderdetail_productName));
		assertEquals("￥88.00", text(second, R.id.orderDetail_price));
		assertEquals("×2", text(second, R.id.orderDetail_num));
		click(d, R.id.orderDetail_leftBack);
		assertTrue(d.isFinishing());
	}

	@Test
	public void withoutLoginEachListAsksForLogin() {
		MainActivity main = myTab();
		for (int entry : new int[] {R.id.rl_allorder, R.id.ll_payment, R.id.ll_send, R.id.ll_collect}) {
			// Resets the toasts so that the latest toast comes from this click and not an earlier
			// entry.
			ShadowToast.reset();
			click(main, entry);
			assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
			assertEquals(LoginActivity.class.getName(),
					shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void userWithoutOrdersIsToldSo() {
		Context app = RuntimeEnvironment.getApplication();
		// A user with no orders on the server, logged in by writing the same preference keys the
		// login screen writes.
		PreferenceUtil.put(app, "USERID", "13900139000");
		PreferenceUtil.put(app, "ISLOGIN", true);
		PreferenceUtil.put(app, "USER_NAME", "13900139000");
		PreferenceUtil.put(app, "PASSWORD", "654321");
		MainActivity main = myTab();
		int[] entries = {R.id.rl_allorder, R.id.ll_payment, R.id.ll_send, R.id.ll_collect};
		Class<?>[] screens = {AllOrderActivity.class, PaymentActivity.class, SendGoodsActivity.class,
				CollectedGoodsActivity.class};
		for (int k = 0; k < entries.length; k++) {
			ShadowToast.reset();
			click(main, entries[k]);
			// asSubclass gives next the Class<? extends Activity> type it requires.
			Activity screen = next(main, screens[k].asSubclass(Activity.class));
			// The empty message comes only after the server has answered.
			waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
			assertEquals("目前没有订单", ShadowToast.getTextOfLatestToast());
			// With no orders the screen never sets an adapter on its list.
			assertEquals(null, ((ListView) screen.findViewById(R.id.order_list)).getAdapter());
		}
	}

	/** The My tab of the main screen, as the tab bar opens it. */
	private static MainActivity myTab() {
		MainActivity main = start(MainActivity.class);
		click(main, R.id.my);
		return main;
	}

	/** Taps a My-tab entry and waits for the order list of the screen it opens. */
	private static <T extends Activity> T openList(MainActivity main, int entry, Class<T> type) {
		click(main, entry);
		T screen = next(main, type);
		ListView list = screen.findViewById(R.id.order_list);
		// Waits for laid-out children as well as the adapter, because callers read rows through
		// getChildAt.
		waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
		return screen;
	}

	/** Checks every row shows the list's state, taps the given order's row, waits for its detail. */
	private static OrderDetailActivity tapRow(Activity screen, String state, int orderId) {
		assertEquals(state, text(screen, R.id.textTitle));
		ListView list = screen.findViewById(R.id.order_list);
		for (int i = 0; i < list.getCount(); i++) {
			// Compares the status of each item in the adapter against the list's title, so a
			// wrongly filtered order fails here.
			assertEquals(state, ((AllOrderData.OrderList) list.getItemAtPosition(i)).statusName);
		}
		int p = position(list, orderId);
		list.performItemClick(row(list, orderId), p, p);
		OrderDetailActivity detail = next(screen, OrderDetailActivity.class);
		waitFor(() -> detail.orderDetailData != null);
		// Compares as text because the detail shows the order number as a string.
		assertEquals("" + orderId, detail.orderNoText.getText().toString());
		return detail;
	}

	private static int position(ListView list, int orderId) {
		for (int i = 0; i < list.getCount(); i++) {
			if (((AllOrderData.OrderList) list.getItemAtPosition(i)).orderId == orderId) {
				return i;
			}
		}
		// Fails with the missing order's id instead of returning a position that callers would
		// use.
		throw new AssertionError("no order " + orderId);
	}

	private static View row(ListView list, int orderId) {
		// A null convertView makes the adapter inflate a new row for the order.
		return list.getAdapter().getView(position(list, orderId), null, list);
	}

	private static String text(Object in, int id) {
		// Accepts either an activity or a row view, since both offer findViewById.
		View v = in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
		return ((TextView) v).getText().toString();
	}
}
