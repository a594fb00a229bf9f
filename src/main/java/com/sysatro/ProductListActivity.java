/*
 * Shows a product list for a category, a brand or a filter item, depending on which extras the
 * launching intent carries. onCreate inflates four layouts, binds their views to this activity's
 * fields, puts only the list layout in the product frame, and then calls init. init reads the
 * extras and posts one or more search requests. setCategoryData parses category JSON, fills the
 * three sort buttons and records their sort ids. setData parses product-page JSON. Both replace
 * the list adapter and item click listener, so whichever runs last decides what the list shows.
 */
package com.sysatro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sysatro.application.SysApplication;
import com.sysatro.entity.Filtertype;
import com.sysatro.entity.Params;
import com.sysatro.entity.ProductData;
import com.sysatro.entity.ProductListData;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * ProductListActivity 类
 * 
 */
public class ProductListActivity extends Activity implements OnClickListener {
	@ViewInject(R.id.product_img)
	ImageView productImage;
	@ViewInject(R.id.serch_top_product)
	TextView searchTextView;
	@ViewInject(R.id.rg_top)
	RadioGroup sortGroup;
	@ViewInject(R.id.rb_sum)
	RadioButton sumRadio;
	@ViewInject(R.id.rb_xiaoliang)
	RadioButton salesRadio;
	@ViewInject(R.id.rb_price)
	RadioButton priceRadio;
	@ViewInject(R.id.fl_productList)
	FrameLayout productListLayout;
	@ViewInject(R.id.product_list)
	ListView productListView;
	@ViewInject(R.id.fl_left)
	FrameLayout leftLayout;
	@ViewInject(R.id.fl_right)
	FrameLayout rightLayout;
	@ViewInject(R.id.lv_left)
	ListView leftListView;
	@ViewInject(R.id.lv_right)
	ListView rightListView;
	/**
	 * Last parsed category response; stays null until setCategoryData gets a body that Gson can
	 * parse.
	 */
	ProductListData productListData;
	/**
	 * Last parsed product page. It is replaced only when a parse succeeds, so a failed parse keeps
	 * the earlier page.
	 */
	ProductData productData;
	View listView;
	View filterView;
	View leftView;
	View rightView;
	BitmapUtils bitmapUtils = null;
	String categoryId = "";
	String ssearch = "";
	String itemId = "";
	String filterCategoryId = "";
	/**
	 * The three sort ids stay -1 until setCategoryData copies them from sortList entries 0, 1 and
	 * 2.
	 */
	int sumSortId = -1;
	int salesSortId = -1;
	int priceSortId = -1;
	/**
	 * Item id of the first value in the first filter group of the category response.
	 */
	int firstFilterItemId = 0;
	int brandId = 0;
	private int selectedPosition = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ativity_productlist);
		// Binds fields found in the content view. Views in the separately inflated layouts are
		// bound by the per-view inject calls below, which must finish before init touches them.
		ViewUtils.inject(this);
		SysApplication.getInstance().addActivity(this);
		listView = View.inflate(this, R.layout.productlist_listview, null);
		filterView = View.inflate(this, R.layout.shaixuanview, null);
		leftView = View.inflate(this, R.layout.istview_left, null);
		rightView = View.inflate(this, R.layout.listview_right, null);
		ViewUtils.inject(this, listView);
		ViewUtils.inject(this, filterView);
		ViewUtils.inject(this, leftView);
		ViewUtils.inject(this, rightView);
		// Only listView goes into the frame. filterView, leftView and rightView are inflated and
		// bound here but not added.
		productListLayout.removeAllViews();
		productListLayout.addView(listView);
		init();
		productImage.setOnClickListener(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * 初始化各种控件
	 */
	@SuppressWarnings("unused")
	private void init() {
		searchTextView.setOnClickListener(this);
		bitmapUtils = new BitmapUtils(this);
		// These lookups are independent. A categoryId, a nonzero brandId and an itemId can each
		// post their own request in one launch. The extra keys "categoryId" and "CateogryId" are
		// different keys.
		categoryId = getIntent().getStringExtra("categoryId");
		brandId = getIntent().getIntExtra("brandId", 0);
		itemId = getIntent().getStringExtra("itemId");
		filterCategoryId = getIntent().getStringExtra("CateogryId");
		if (categoryId != null) {
			getProductList(categoryId);
		}
		// A brand search sends CateogryId -1, Direction 1, SortTypeId 1 and one filter with
		// FilterTypeId 1 whose ItemId is the brand. Gson serializes it into the search parameter.
		if (brandId != 0) {
			Gson gson = new Gson();
			productListLayout.removeAllViews();
			productListLayout.addView(listView);
			Params params = new Params();
			params.CateogryId = -1;
			params.Direction = 1;
			params.SortTypeId = 1;
			params.FilterTypeList = new ArrayList<Filtertype>();
			Filtertype filtertype = new Filtertype();
			filtertype.IsCustomize = false;
			filtertype.FilterTypeId = 1;
			filtertype.ItemValue = "";
			filtertype.ItemId = brandId;
			params.FilterTypeList.add(filtertype);
			searchProductList(gson.toJson(params));
		}
		if (itemId != "" && itemId != null) {
			Gson gson = new Gson();
			productListLayout.removeAllViews();
			productListLayout.addView(listView);
			Params params = new Params();
			// Integer.parseInt throws NumberFormatException when the CateogryId extra is absent or
			// not numeric, and the same holds for itemId two steps below.
			params.CateogryId = Integer.parseInt(filterCategoryId);
			params.Direction = 1;
			params.SortTypeId = 1;
			params.FilterTypeList = new ArrayList<Filtertype>();
			Filtertype filtertype = new Filtertype();
			filtertype.IsCustomize = false;
			filtertype.FilterTypeId = 1;
			filtertype.ItemValue = "";
			filtertype.ItemId = Integer.parseInt(itemId);
			params.FilterTypeList.add(filtertype);
			searchProductList(gson.toJson(params));
		}
	}

	/**
	 * 获取商品列表信息（一级分类）
	 * 
	 * @param categoryId
	 */
	private void getProductList(String categoryId) {
		// Posts pageNo and pageSize as -1 together with the category id. The reply goes to a
		// ProductListDataCallback built with this activity.
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.a("pageNo", "-1");
		params.a("pageSize", "-1");
		params.a("categoryId", categoryId);
		String url = "http://api.example/Photo/SearchProductCatelogy_v2.4.0.aspx";
		http.send(HttpMethod.POST, url, params, new ProductListDataCallback(this));
	}

	/**
	 * 按筛选条件获取商品列表信息
	 * 
	 * @param search
	 */
	@SuppressWarnings("deprecation")
	final void searchProductList(String search) {
		// Uses the same endpoint as getProductList, but sends the filter JSON in the search field
		// and replies to a ProductListPageCallback.
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.a("pageNo", "-1");
		params.a("pageSize", "-1");
		params.a("search", search);
		String url = "http://api.example/Photo/SearchProductCatelogy_v2.4.0.aspx";
		http.send(HttpMethod.POST, url, params, new ProductListPageCallback(this));
	}

	final void setData(String result) {
		Gson gson = new Gson();
		// An empty body parses to null and leaves the shown list as it is.
		ProductData parsed = gson.fromJson(result, ProductData.class);
		if (parsed != null) {
			productData = parsed;
			// Dereferences data, so a parsed body without a data object throws here.
			System.out.println(productData.data.pageSize);
			// A fresh adapter is attached on every successful parse, so the list is rebuilt, not
			// appended to.
			productListView.setAdapter(new ProductAdapter(this));
			new ProductAdapter(this).notifyDataSetChanged();
			productListView
					.setOnItemClickListener(new ProductItemClickListener(this));
		}
	}

	final void setCategoryData(String result) {
		Gson gson = new Gson();
		productListData = gson.fromJson(result, ProductListData.class);
		if (productListData != null) {
			// Requires at least three sortList entries and one value in the first filter group;
			// fewer raise IndexOutOfBoundsException. Buttons sum, sales and price take titles from
			// positions 0, 1 and 2.
			sumRadio.setText(productListData.data.sortList.get(0).Title);
			salesRadio.setText(productListData.data.sortList.get(1).Title);
			priceRadio.setText(productListData.data.sortList.get(2).Title);
			sumSortId = Integer
					.valueOf(productListData.data.sortList.get(0).SortId);
			salesSortId = Integer
					.valueOf(productListData.data.sortList.get(1).SortId);
			priceSortId = Integer
					.valueOf(productListData.data.sortList.get(2).SortId);
			firstFilterItemId = Integer
					.valueOf(productListData.data.filterList.get(0).Values
							.get(0).ItemId);
			productListView.setAdapter(new ProductListAdapter(this));
			new ProductListAdapter(this).notifyDataSetChanged();
			productListView.setVerticalScrollBarEnabled(true);
			productListView
					.setOnItemClickListener(new ProductListItemClickListener(
							this));
			// The sort listener is only attached once category data has arrived, so checking a
			// sort button earlier triggers nothing.
			sortGroup.setOnCheckedChangeListener(new SortCheckedListener(this));
		}
	}

	@Override
	public void onClick(View v) {
		// The back image closes the activity. The search text opens SearchActivity with
		// FLAG_ACTIVITY_NEW_TASK.
		switch (v.getId()) {
		case R.id.product_img:
			finish();
			break;
		case R.id.serch_top_product:
			Intent intent = new Intent(ProductListActivity.this,
					SearchActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;
		}
	}
}
