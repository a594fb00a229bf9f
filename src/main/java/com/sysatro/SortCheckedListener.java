package com.sysatro;

import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.sysatro.entity.Params;

import java.util.ArrayList;

/**
 * The first three tabs show the product list and request it again with SortTypeId 1, 2 or 3; the
 * last opens the filter panel.
 */
class SortCheckedListener implements RadioGroup.OnCheckedChangeListener {
final ProductListActivity activity;
	SortCheckedListener(ProductListActivity productListActivity) {
		this.activity = productListActivity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		Gson gson = new Gson();
		switch (checkedId) {
		case R.id.rb_sum:
			activity.contentLayout.removeAllViews();
			activity.contentLayout.addView(activity.productListLayout);
			Params params1 = new Params();
			// categoryId must be a numeric string; parseInt throws NumberFormatException
			// otherwise, including on null.
			params1.CateogryId = Integer.parseInt(activity.categoryId);
			// Direction 1 and an empty filter list are sent for every sort, so only SortTypeId
			// differs.
			params1.Direction = 1;
			params1.SortTypeId = 1;
			params1.FilterTypeList = new ArrayList<>();
			activity.requestProductList(gson.toJson(params1));

			break;
		case R.id.rb_xiaoliang:
			activity.contentLayout.removeAllViews();
			activity.contentLayout.addView(activity.productListLayout);
			Params params2 = new Params();
			params2.CateogryId = Integer.parseInt(activity.categoryId);
			params2.Direction = 1;
			params2.SortTypeId = 2;
			params2.FilterTypeList = new ArrayList<>();
			activity.requestProductList(gson.toJson(params2));

			break;
		case R.id.rb_price:
			activity.contentLayout.removeAllViews();
			activity.contentLayout.addView(activity.productListLayout);
			System.out.println("jiage");
			Params params3 = new Params();
			params3.CateogryId = Integer.parseInt(activity.categoryId);
			params3.Direction = 1;
			params3.SortTypeId = 3;
			params3.FilterTypeList = new ArrayList<>();
			activity.requestProductList(gson.toJson(params3));

			break;
		case R.id.rb_shaixuan:
			activity.contentLayout.removeAllViews();
			activity.contentLayout.addView(activity.filterLayout);
			activity.filterCategoryContainer.removeAllViews();
			activity.filterCategoryContainer.addView(activity.filterCategoryLayout);
			activity.filterValueContainer.removeAllViews();
			activity.filterValueContainer.addView(activity.filterValueLayout);
			// Fresh adapters on each check; both read filterList from productListData, which must
			// be loaded.
			activity.filterCategoryListView.setAdapter(new FilterCategoryAdapter(activity));
			activity.filterValueListView.setAdapter(new FilterValueAdapter(activity));
			activity.filterValueListView.setOnItemClickListener(new FilterItemClickListener(this));
			break;

		default:
			break;
		}
	}

}
