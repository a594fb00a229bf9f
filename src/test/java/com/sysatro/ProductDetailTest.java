/*
 * Opens a product detail screen by tapping a product image in the second row of the home list. It
 * checks the fields, images, buy or reserve bar and tax explanation toggle for two server
 * products. The h2000dp qualifier makes the screen 2000dp tall, so the home list and the detail
 * list lay out the rows these tests read through getChildAt.
 */
package com.sysatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Product detail (jobs 1.5, showing): opened from a home image, with the server's product. */
@Config(qualifiers = "h2000dp")
public class ProductDetailTest extends AppTestBase {

	/** Opens the product behind the given image of the home page's first section. */
	private static ProductDetailActivity detail(int imageId) {
		MainActivity main = start(MainActivity.class);
		ListView home = main.findViewById(R.id.lv_home);
		// Row 1 is the first section, so at least two children must be laid out.
		waitFor(() -> home.getChildCount() > 1);
		home.getChildAt(1).findViewById(imageId).performClick();
		ProductDetailActivity detail = next(main, ProductDetailActivity.class);
		waitFor(() -> detail.productDetailData != null);
		return detail;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void productShowsAndTaxLabelTogglesExplanation() {
		ProductDetailActivity detail = detail(R.id.item1_product3);
		assertEquals("1002", detail.productId);
		// Joins seven fields with spaces, so a single comparison covers them all.
		assertEquals("花语氨基酸洁面乳 商品编号SP1002 产地：日本 ￥59.00 79.00 11.9% 7.5",
				String.join(" ", text(detail, R.id.summary), text(detail, R.id.product_id), text(detail, R.id.country),
						text(detail, R.id.newprice), text(detail, R.id.oldprice), text(detail, R.id.taxRate),
						text(detail, R.id.discount)));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_discount).getVisibility());
		assertEquals(2, detail.imagePager.getAdapter().getCount());
		// Waits for the first pager image to load, for the detail list to lay out three children,
		// and then for the image in its third child.
		waitFor(() -> detail.productImageViews.get(0).getDrawable() != null && detail.detailListView.getChildCount() == 3);
		waitFor(() -> ((ImageView) detail.detailListView.getChildAt(2).findViewById(R.id.img_detail)).getDrawable() != null);
		// An in-stock product shows the buy bar and hides the reserve bar.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_shopping).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.ll_shopping1).getVisibility());
		// The label, not the hidden explanation, toggles it.
		View tax = detail.findViewById(R.id.tax);
		click(detail, R.id.text_tax);
		assertEquals(View.VISIBLE, tax.getVisibility());
		// Each numbered rule starts after a tab.
		assertEquals("\t1.单笔订单税额在五十元以内免征行邮税。\t2.单笔订单限额一千元，超出需分开下单。", text(detail, R.id.tax));
		click(detail, R.id.text_tax);
		assertEquals(View.GONE, tax.getVisibility());
		// A single rule, with no "2" to start a second line at, shows whole.
		detail.productDetailData.data.productInfo.taxRules = "单笔订单税额在五十元以内免征行邮税。";
		click(detail, R.id.text_tax);
		assertEquals("\t单笔订单税额在五十元以内免征行邮税。\t", text(detail, R.id.tax));
	}

	@Test
	public void outOfStockShowsReserveInsteadOfBuy() {
		ProductDetailActivity detail = detail(R.id.item1_product4);
		assertEquals("花语丝绒口红", text(detail, R.id.summary));
		// Out of stock, the reserve bar replaces the buy bar. The discount block is INVISIBLE, so
		// it still keeps its space in the layout.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_shopping1).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.ll_shopping).getVisibility());
		assertEquals(View.INVISIBLE, detail.findViewById(R.id.ll_discount).getVisibility());
		assertNotNull(detail.findViewById(R.id.btn_yuding));
	}
}
