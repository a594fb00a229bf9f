/*
 * Walks the categories tab of MainActivity and the ProductListActivity it opens, reading list and
 * grid rows as text through StartTest.texts. categoriesTab opens the tab, stores the activity in
 * the main field and waits until both the category list and the sub-category grid hold rows.
 * productList and the tests then work from that field, so categoriesTab must run first. rows and
 * scrollTo poll through waitFor, because the lists fill or settle some time after the tap or start
 * that asks for them.
 */
package com.sysatro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Categories tab and product list (jobs 1.3, 1.4): sub-categories, products, sort tabs, brand filter. */
public class CategoryTest extends AppTestBase {

	private MainActivity main;

	private MainActivity categoriesTab() {
		main = start(MainActivity.class);
		click(main, R.id.classification);
		AdapterView<?> grid = main.findViewById(R.id.classification_gridview);
		waitFor(() -> grid.getChildCount() > 0 && ((ListView) main.findViewById(R.id.lv_title)).getChildCount() > 0);
		return main;
	}

	/** Taps item i of a list or grid as the user's tap does. */
	private static void tap(AdapterView<?> list, int i) {
		// Passes i as both position and id, with the i-th laid-out child as the view. i therefore
		// has to be counted from the first visible row, so a scrolled list needs that offset
		// applied, as the short-screen test does.
		list.performItemClick(list.getChildAt(i), i, i);
	}

	/** Texts of each laid-out row, once the list holds an adapter other than `old`. */
	private static List<String> rows(ListView list, ListAdapter old) {
		// Waiting for an adapter other than old stops a read from returning the rows shown before
		// a re-sort; with old null, any adapter will do. The count check needs every row laid out,
		// so long lists need a tall screen.
		waitFor(() -> list.getAdapter() != null && list.getAdapter() != old
				&& list.getChildCount() == list.getAdapter().getCount());
		List<String> out = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			out.add(String.join(" ", StartTest.texts(list.getChildAt(i))));
		}
		return out;
	}

	/** Names of the laid-out category rows drawn highlighted (#f2f2f2). */
	private static List<String> highlighted(ListView titles) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < titles.getChildCount(); i++) {
			View row = titles.getChildAt(i);
			// The cast requires each laid-out row to have a ColorDrawable background, and the
			// compared colour carries full alpha.
			if (((ColorDrawable) row.getBackground()).getColor() == 0xfff2f2f2) {
				out.add(String.join(" ", StartTest.texts(row)));
			}
		}
		return out;
	}

	/** Scrolls the category list until the given position shows. */
	private static void scrollTo(ListView titles, int position) {
		titles.setSelection(position);
		// setSelection only requests a layout, so the wait runs until the layout is done and the
		// position lies within the visible range.
		waitFor(() -> !titles.isLayoutRequested() && titles.getFirstVisiblePosition() <= position
				&& position <= titles.getLastVisiblePosition());
	}

	private ProductListActivity productList() {
		// Uses the main field set by categoriesTab, and returns once the product list has laid out
		// its first adapter.
		ProductListActivity list = next(main, ProductListActivity.class);
		rows(list.productListView, null);
		return list;
	}

	@Test
	public void categoryThenSubCategoryOpensItsProducts() {
		categoriesTab();
		ListView titles = main.findViewById(R.id.lv_title);
		AdapterView<?> grid = main.findViewById(R.id.classification_gridview);
		assertEquals("[美妆个护, 母婴用品, 营养食品]", rows(titles, null).toString());
		assertEquals("[面部护理, 彩妆, 身体护理]", StartTest.texts(grid).toString());
		ListAdapter first = (ListAdapter) grid.getAdapter();
		tap(titles, 1);
		// The grid gets a new adapter holding three sub-categories. Comparing against the first
		// adapter stops the read from catching the old three.
		waitFor(() -> grid.getAdapter() != first && grid.getChildCount() == 3);
		assertEquals("[奶粉, 纸尿裤, 辅食]", StartTest.texts(grid).toString());
		tap(grid, 1);
		ProductListActivity list = next(main, ProductListActivity.class);
		// Sub-category 1 of the second category opens the list with category id 202. Its single
		// product shows the reserve mark and not the free mark.
		assertEquals("202", list.categoryId);
		assertEquals("[贝贝乐纸尿裤L码 ￥139.00 169.00]", rows(list.productListView, null).toString());
		View row = list.productListView.getChildAt(0);
		assertEquals(View.VISIBLE, row.findViewById(R.id.img_yuding).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.img_isfree).getVisibility());
	}

	/** A screen too short for every category: a tap, scrolled or not, highlights the tapped name alone. */
	@Test
	@Config(qualifiers = "h260dp")
	public void tappedCategoryAloneHighlightedOnShortScreen() {
		categoriesTab();
		ListView titles = main.findViewById(R.id.lv_title);
		// The 260dp screen cannot show all three names, so position 2 has to be scrolled into view
		// before it can be tapped.
		waitFor(() -> titles.getAdapter().getCount() == 3);
		assertEquals("[美妆个护]", highlighted(titles).toString());
		tap(titles, 1);
		assertEquals("[母婴用品]", highlighted(titles).toString());
		scrollTo(titles, 2);
		// Once the list is scrolled, the child index is the position minus the first visible
		// position.
		titles.performItemClick(titles.getChildAt(2 - titles.getFirstVisiblePosition()), 2, 2);
		assertEquals("[营养食品]", highlighted(titles).toString());
		scrollTo(titles, 0);
		// Back at the top, the highlighted name is off screen and none of the rows shown carries
		// the highlight.
		assertEquals("[]", highlighted(titles).toString());
	}

	@Test
	public void sortTabsAskTheServerAgain() {
		tap(categoriesTab().findViewById(R.id.classification_gridview), 0);
		ProductListActivity list = productList();
		ListView products = list.productListView;
		assertEquals("[综合, 销量, 价格]", List.of(list.sumRadio.getText(), list.salesRadio.getText(),
				list.priceRadio.getText()).toString());
		String byId = "[花语保湿面霜50ml ￥128.00 168.00, 花语氨基酸洁面乳 ￥59.00 79.00]";
		String reversed = "[花语氨基酸洁面乳 ￥59.00 79.00, 花语保湿面霜50ml ￥128.00 168.00]";
		assertEquals(byId, rows(products, null).toString());
		ListAdapter before = products.getAdapter();
		// Each sort tab sets a new adapter, and before is renewed each time so every read waits
		// for that tab's answer. Sales and price both give the reverse of the id order.
		click(list, R.id.rb_xiaoliang);
		assertEquals(reversed, rows(products, before).toString());
		before = products.getAdapter();
		click(list, R.id.rb_sum);
		assertEquals(byId, rows(products, before).toString());
		before = products.getAdapter();
		click(list, R.id.rb_price);
		assertEquals(reversed, rows(products, before).toString());
		// An empty answer leaves the list as it is.
		list.setData("");
		// Passing null accepts the current adapter, so the reversed rows still show.
		assertEquals(reversed, rows(products, null).toString());
	}

	@Test
	public void filterTabListsBrandsAndOpensTheFilteredList() {
		tap(categoriesTab().findViewById(R.id.classification_gridview), 0);
		ProductListActivity list = productList();
		click(list, R.id.rb_shaixuan);
		assertEquals("[品牌]", rows(list.leftListView, null).toString());
		assertEquals("[花语, 贝贝乐, 康源]", rows(list.rightListView, null).toString());
		// Brand 1 puts itemId 2 in the started intent, and its list comes back with an empty
		// adapter. Brand 0 then lists both products.
		tap(list.rightListView, 1);
		Intent intent = shadowOf(list).peekNextStartedActivity();
		assertEquals("2", intent.getStringExtra("itemId"));
		ProductListActivity filtered = next(list, ProductListActivity.class);
		waitFor(() -> filtered.productListView.getAdapter() != null);
		assertEquals(0, filtered.productListView.getAdapter().getCount());
		tap(list.rightListView, 0);
		assertEquals("[花语保湿面霜50ml ￥128.00 168.00, 花语氨基酸洁面乳 ￥59.00 79.00]",
				rows(next(list, ProductListActivity.class).productListView, null).toString());
	}
}
