/*
 * Drives the cart through Robolectric screens: the product detail's add button, the login screen
 * and the cart tab of MainActivity. Each test checks both the static guest list
 * CartData.localCartItems and the per-user rows read back through CartDao. The helpers detail,
 * row, text and item are static and package-visible so that CheckoutTest can reuse them. Because
 * the guest list is a static field, emptyGuestCart clears it before each test, so rows left by one
 * test cannot show up in the next.
 */
package com.sysatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sysatro.cart.CartDao;
import com.sysatro.data.CartData;
import com.sysatro.entity.NewShoppingCart;
import com.sysatro.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Jobs 1.5-1.6: add to cart from the product detail, the guest cart merged at login, the cart tab. */
public class CartTest extends AppTestBase {

	@Before
	public void emptyGuestCart() {
		CartData.localCartItems.clear();
	}

	/**
	 * Opens the product detail for productId and returns only once productDetailData is set, so a
	 * test can tap add or buy straight away on a loaded product.
	 */
	static ProductDetailActivity detail(String productId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class);
		intent.putExtra("productId", productId);
		ProductDetailActivity detail = start(ProductDetailActivity.class, intent);
		waitFor(() -> detail.productDetailData != null);
		return detail;
	}

	static View row(MainActivity main, int i) {
		// Runs the main looper's pending work first, so the list is laid out after the last click.
		// i counts laid-out children, which matches the cart position only while the list shows
		// from its top.
		shadowOf(Looper.getMainLooper()).idle();
		return ((ListView) main.findViewById(R.id.cart_list)).getChildAt(i);
	}

	static String text(MainActivity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	/**
	 * Builds a cart row named P followed by the id; for example, item(1, 9.99f, 2, 3) is P1 at
	 * 9.99 with quantity 2 and stock 3. UserId is not set here.
	 */
	static NewShoppingCart item(int productId, float price, int quantity, int stock) {
		NewShoppingCart c = new NewShoppingCart();
		c.ProductId = productId;
		c.Name = "P" + productId;
		c.SellPrice = price;
		c.Quantity = quantity;
		c.StockQuantity = stock;
		return c;
	}

	@Test
	public void guestAddsTwiceAndSeesItInCartTab() {
		ProductDetailActivity detail = detail("1010");
		// Two adds of the same product merge into one guest row of quantity 2 rather than two
		// rows.
		click(detail, R.id.btn_addcart);
		click(detail, R.id.btn_addcart);
		assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
		assertEquals(1, CartData.localCartItems.size());
		assertEquals(2, CartData.localCartItems.get(0).Quantity);
		click(detail, R.id.shopping_car);
		MainActivity main = next(detail, MainActivity.class);
		View first = row(main, 0);
		assertEquals("康源维生素C咀嚼片", ((TextView) first.findViewById(R.id.productName)).getText().toString());
		assertEquals("2", ((TextView) first.findViewById(R.id.product_count)).getText().toString());
	}

	@Test
	public void loggedInAddIsStoredUpToStockAndDeletedFromCartTab() {
		loggedIn();
		ProductDetailActivity detail = detail("1010");
		// another user of this device holds the same product
		NewShoppingCart others = item(1010, 1f, 5, 10);
		others.UserId = "13900139000";
		new CartDao(detail).addCart(others);
		// Ten taps bring this user's row up to the stock of 10. The other user's row of 5 is
		// neither merged nor counted.
		for (int i = 0; i < 10; i++) {
			click(detail, R.id.btn_addcart);
		}
		// getCarts returns only the rows of the user named in the USERID preference, as switching
		// the preference below shows.
		List<NewShoppingCart> stored = new CartDao(detail).getCarts();
		assertEquals(1, stored.size());
		assertEquals(PHONE, stored.get(0).UserId);
		assertEquals(10, stored.get(0).Quantity);
		// Switching USERID to the other user reads back that user's untouched 5. The phone is then
		// restored before the next add.
		PreferenceUtil.put(detail, "USERID", others.UserId);
		assertEquals(5, new CartDao(detail).getCarts().get(0).Quantity);
		PreferenceUtil.put(detail, "USERID", PHONE);
		// An eleventh tap past stock 10 is refused with the stock toast, and a logged-in add
		// leaves the guest list empty.
		click(detail, R.id.btn_addcart);
		assertEquals("库存目前10件", ShadowToast.getTextOfLatestToast());
		assertEquals(0, CartData.localCartItems.size());

		click(detail, R.id.shopping_car);
		MainActivity main = next(detail, MainActivity.class);
		// cart_finish switches the tab to edit mode, where the checkout button deletes the checked
		// rows. Deleting the only row empties the DAO and removes the list view.
		click(main, R.id.cart_finish);
		row(main, 0).findViewById(R.id.checkbox).performClick();
		click(main, R.id.btn_jiesuan);
		assertEquals(0, new CartDao(main).getCarts().size());
		assertNull(main.findViewById(R.id.cart_list));
	}

	@Test
	public void loginMergesGuestCartOnce() {
		ProductDetailActivity detail = detail("1001");
		// The first login merges this guest row and empties the guest list, so the second login
		// must find the same single stored row and no duplicate.
		click(detail, R.id.btn_addcart);
		for (int login = 0; login < 2; login++) {
			LoginActivity page = start(LoginActivity.class);
			((TextView) page.findViewById(R.id.login_username)).setText(PHONE);
			((TextView) page.findViewById(R.id.login_password)).setText(PASSWORD);
			click(page, R.id.btn_login);
			waitFor(page::isFinishing);
			MainActivity main = next(page, MainActivity.class);
			List<NewShoppingCart> stored = new CartDao(main).getCarts();
			assertEquals(1, stored.size());
			assertEquals(1001, stored.get(0).ProductId);
			assertEquals(0, CartData.localCartItems.size());
		}
	}

	@Test
	@Config(qualifiers = "h1000dp")
	public void rowChecksAndPlusMinusKeepTotalsInBounds() {
		// The 1000dp-tall screen lays out all three rows, so row(main, i) reaches each of them.
		CartData.localCartItems.add(item(1, 9.99f, 2, 3));
		CartData.localCartItems.add(item(2, 5.5f, 1, 5));
		CartData.localCartItems.add(item(3, 1f, 2, 2));
		MainActivity main = start(MainActivity.class);
		click(main, R.id.cart);
		row(main, 0).findViewById(R.id.checkbox).performClick();
		// Row 0 checked gives 9.99 × 2 = 19.98, with one row counted on the button.
		assertEquals("19.98", text(main, R.id.sum_money));
		assertEquals("去结算\n(1)", text(main, R.id.btn_jiesuan));
		row(main, 1).findViewById(R.id.checkbox).performClick();
		// Checking row 1 adds 5.5 × 1, giving 19.98 + 5.50 = 25.48.
		assertEquals("25.48", text(main, R.id.sum_money));
		assertEquals("去结算\n(2)", text(main, R.id.btn_jiesuan));
		// every row checked: the whole cart's total keeps its cents
		row(main, 2).findViewById(R.id.checkbox).performClick();
		// 25.48 + 1 × 2 = 27.48; unchecking row 2 takes the 2.00 back off.
		assertEquals("27.48", text(main, R.id.sum_money));
		row(main, 2).findViewById(R.id.checkbox).performClick();
		assertEquals("25.48", text(main, R.id.sum_money));
		View first = row(main, 0);
		// Row 0 holds 2 of a stock of 3. The first + makes 3 and the second is held at the stock,
		// so the total is 9.99 × 3 + 5.5 = 35.47.
		first.findViewById(R.id.product_add).performClick();
		first.findViewById(R.id.product_add).performClick();
		assertEquals("3", ((TextView) first.findViewById(R.id.product_count)).getText().toString());
		assertEquals("35.47", text(main, R.id.sum_money));
		// Row 1 is already at quantity 1, so − leaves it at 1 and the total unchanged.
		row(main, 1).findViewById(R.id.jian).performClick();
		assertEquals(1, CartData.localCartItems.get(1).Quantity);
		assertEquals("35.47", text(main, R.id.sum_money));
		// + from the floor enables −, and − from the stock limit enables +
		View second = row(main, 1);
		assertFalse(second.findViewById(R.id.jian).isEnabled());
		second.findViewById(R.id.product_add).performClick();
		assertTrue(second.findViewById(R.id.jian).isEnabled());
		View third = row(main, 2);
		assertFalse(third.findViewById(R.id.product_add).isEnabled());
		third.findViewById(R.id.jian).performClick();
		assertTrue(third.findViewById(R.id.product_add).isEnabled());
	}

	@Test
	public void checkAllAfterEditModeAndDeleteKeepStateRight() {
		// Check-all is pressed once in edit mode and once after leaving it, and the second press
		// must still check both rows: 19.98 + 5.50 = 25.48.
		CartData.localCartItems.add(item(1, 9.99f, 2, 3));
		CartData.localCartItems.add(item(2, 5.5f, 1, 5));
		MainActivity main = start(MainActivity.class);
		click(main, R.id.cart);
		click(main, R.id.cart_finish);
		click(main, R.id.check_all);
		click(main, R.id.cart_finish);
		click(main, R.id.check_all);
		assertEquals("25.48", text(main, R.id.sum_money));
		assertEquals("去结算\n(2)", text(main, R.id.btn_jiesuan));

		click(main, R.id.cart_finish);
		// Edit mode keeps both rows checked, so this tap unchecks row 1 and the delete removes
		// product 1 only.
		row(main, 1).findViewById(R.id.checkbox).performClick();
		click(main, R.id.btn_jiesuan);
		assertEquals(1, CartData.localCartItems.size());
		assertEquals(2, CartData.localCartItems.get(0).ProductId);
		// The button keeps its delete label while edit mode lasts, so check-all followed by the
		// button clears the last row.
		assertEquals("删除", text(main, R.id.btn_jiesuan));
		click(main, R.id.check_all);
		click(main, R.id.btn_jiesuan);
		assertTrue(CartData.localCartItems.isEmpty());
	}
}
