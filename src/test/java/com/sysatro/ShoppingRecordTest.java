/*
 * Covers the shopping record screen reached from the My tab. A logged-in buyer sees products with
 * purchase times and opens one. An account without purchases gets an empty answer, with no list
 * and no toast. A logged-out tap gets a toast and the login screen instead.
 */
package com.sysatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.ListView;

import com.sysatro.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The shopping record of the My tab: products of the paid seed orders 5002 and 5001, newest first. */
public class ShoppingRecordTest extends AppTestBase {

	@Test
	public void recordListsBoughtProductsAndOpensOne() {
		loggedIn();
		ShoppingRecordActivity record = open();
		ListView list = record.findViewById(R.id.record_list);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(3, list.getCount());
		// Rows are built through getView, so the check does not depend on how many rows the
		// ListView has laid out.
		assertEquals("[贝贝乐婴儿奶粉1段800g, 购买时间:2024-04-20 09:35:12]",
				StartTest.texts(list.getAdapter().getView(0, null, list)).toString());
		assertEquals("[康源深海鱼油胶囊, 购买时间:2024-04-10 20:16:40]",
				StartTest.texts(list.getAdapter().getView(1, null, list)).toString());
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		// The detail intent must carry the tapped row's product as the productId extra; peek
		// leaves it pending so next can still create that screen.
		assertEquals("1008", shadowOf(record).peekNextStartedActivity().getStringExtra("productId"));
		next(record, ProductDetailActivity.class);
		click(record, R.id.img_recordleftback);
		assertTrue(record.isFinishing());
	}

	@Test
	public void userWithoutPurchasesSeesAnEmptyRecord() {
		Context app = RuntimeEnvironment.getApplication();
		// Logs in by writing the login preferences directly, with an account that has bought
		// nothing.
		PreferenceUtil.put(app, "ISLOGIN", true);
		PreferenceUtil.put(app, "USER_NAME", "13900139000");
		PreferenceUtil.put(app, "PASSWORD", "654321");
		ShoppingRecordActivity record = open();
		waitFor(() -> record.recordData != null);
		// An errorCode of 200 with no adapter means an empty record counts as a normal answer, not
		// an error.
		assertEquals(200, record.recordData.errorCode);
		assertNull(((ListView) record.findViewById(R.id.record_list)).getAdapter());
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutLoginRecordAsksForLogin() {
		MainActivity main = start(MainActivity.class);
		click(main, R.id.my);
		click(main, R.id.rl_shoprecord);
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	/** My tab, then its shopping record entry. */
	private static ShoppingRecordActivity open() {
		MainActivity main = start(MainActivity.class);
		click(main, R.id.my);
		click(main, R.id.rl_shoprecord);
		return next(main, ShoppingRecordActivity.class);
	}
}
