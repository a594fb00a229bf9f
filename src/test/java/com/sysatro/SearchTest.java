/*
 * Follows search from the main screen's search bar: a keyword typed on the search screen fills the
 * result list, each row is read as its joined texts, and tapping the third row opens that
 * product's detail screen.
 */
package com.sysatro;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Search (jobs 1.4): the search bar opens the search screen; a keyword lists products; one opens. */
public class SearchTest extends AppTestBase {

	@Test
	public void keywordListsMatchingProductsAndOneOpens() {
		MainActivity main = start(MainActivity.class);
		click(main, R.id.serch_top);
		SearchActivity search = next(main, SearchActivity.class);
		((EditText) search.findViewById(R.id.edt_search)).setText("贝贝乐");
		click(search, R.id.btn_search);
		ListView list = search.findViewById(R.id.search_list);
		// Waits until every adapter item has a laid-out child, so the loop below reads the whole
		// list.
		waitFor(() -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getCount());
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			rows.add(String.join(" ", StartTest.texts(list.getChildAt(i))));
		}
		assertEquals("[贝贝乐婴儿奶粉1段800g ￥238.0 298.0, 贝贝乐纸尿裤L码 ￥139.0 169.0, 贝贝乐有机米粉 ￥45.0 59.0]",
				rows.toString());
		// Position 2 is the third row in the list asserted above.
		list.performItemClick(list.getChildAt(2), 2, 2);
		assertEquals("1007", next(search, ProductDetailActivity.class).productId);
	}
}
