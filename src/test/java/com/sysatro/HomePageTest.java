package com.sysatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.sysatro.home.HomeListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Home page (jobs 1.2): the feed's banner, sections and grid; a product image opens its detail. */
@Config(qualifiers = "h4000dp")
public class HomePageTest extends AppTestBase {

	private MainActivity main;
	private ListView home;

	@Before
	public void openHome() {
		main = start(MainActivity.class);
		home = main.findViewById(R.id.lv_home);
		// The tall screen lays out all eight sections at once.
		waitFor(() -> home.getAdapter() != null && home.getChildCount() == 9);
	}

	/** Section i of the list (the banner and grid header is child 0). */
	private View row(int i) {
		return home.getChildAt(1 + i);
	}

	private String opened() {
		return shadowOf(main).getNextStartedActivity().getStringExtra("productId");
	}

	@Test
	public void feedShowsAndProductImageOpensDetail() {
		assertEquals(3, ((ViewPager) main.findViewById(R.id.vp_banner)).getAdapter().getCount());
		GridView grid = main.findViewById(R.id.gv_home);
		assertEquals("[面部护理]", StartTest.texts(grid.getChildAt(0)).toString());
		assertEquals("[面部护理, 彩妆, 身体护理, 奶粉, 纸尿裤, 辅食, 营养保健, 休闲零食]", StartTest.texts(grid).toString());
		List<String> titles = StartTest.texts(row(0));
		assertEquals("[海外直邮|品质好货]", titles.toString());
		for (int i = 1; i < 8; i++) {
			titles.addAll(StartTest.texts(row(i)));
		}
		assertEquals("[海外直邮|品质好货, 母婴专区|宝宝最爱, 美妆个护|热卖, 营养保健|健康生活, 休闲零食|新品, 限时特惠|低至七折, "
				+ "人气爆款|每日上新, 猜你喜欢|为你推荐]", titles.toString());
		ImageView image = row(0).findViewById(R.id.item1_product1);
		waitFor(() -> image.getDrawable() != null);
		image.performClick();
		ProductDetailActivity detail = next(main, ProductDetailActivity.class);
		assertEquals("1001", detail.productId);
	}

	/** The grids inside the feed lay out every item whole, down to the last product of 猜你喜欢. */
	@Test
	public void gridsShowEveryItem() {
		GridView[] grids = { main.findViewById(R.id.gv_home), row(2).findViewById(R.id.home_gridview_1),
				row(7).findViewById(R.id.home_gridview_5) };
		for (GridView grid : grids) {
			int count = grid.getAdapter().getCount();
			assertEquals(count, grid.getChildCount());
			View first = grid.getChildAt(0);
			View last = grid.getChildAt(count - 1);
			assertEquals(first.getHeight(), last.getHeight());
			assertTrue(last.getBottom() <= grid.getHeight() - grid.getPaddingBottom());
		}
		assertEquals(10, grids[2].getChildCount());
	}

	/** A list of more sections than the page's eight slots shows the eight. */
	@Test
	public void sectionsPastTheEighthAreNotShown() {
		List<Object> sections = new ArrayList<>();
		for (int i = 0; i < 9; i++) {
			sections.add(home.getAdapter().getItem(1 + i % 8));
		}
		home.setAdapter(new HomeListAdapter(main, (List) sections));
		waitFor(() -> !home.isLayoutRequested() && home.getChildCount() == 9);
		assertEquals("[猜你喜欢|为你推荐]", StartTest.texts(row(7)).subList(0, 1).toString());
	}

	/** Each strip row opens its own products, not those of the row bound last; so do the grids. */
	@Test
	public void everyRowOpensItsOwnProducts() {
		row(1).findViewById(R.id.item2_product2).performClick();
		assertEquals("1006", opened());
		row(3).findViewById(R.id.item2_product2).performClick();
		assertEquals("1010", opened());
		row(6).findViewById(R.id.item2_product8).performClick();
		assertEquals("1007", opened());
		row(0).findViewById(R.id.item1_product2).performClick();
		assertEquals("1004", opened());
		row(4).findViewById(R.id.item4_product6).performClick();
		assertEquals("1004", opened());
		((GridView) row(2).findViewById(R.id.home_gridview_1)).getChildAt(2).findViewById(R.id.grid_item).performClick();
		assertEquals("1003", opened());
		((GridView) row(7).findViewById(R.id.home_gridview_5)).getChildAt(0).findViewById(R.id.grid_item).performClick();
		assertEquals("1005", opened());
	}
}
