/*
 * Reacts to the sort bar of ProductListActivity. The three sort buttons put the product list back
 * in productListLayout and request a new search with parameters serialized by Gson. The filter
 * button swaps in the filter panel and wires fresh adapters for its two lists, and taps on filter
 * values then go through FilterItemClickListener.
 */
package com.sysatro;

import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.sysatro.entity.Params;

import java.util.ArrayList;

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
			activity.productListLayout.removeAllViews();
			activity.productListLayout.addView(activity.listView);
			Params params1 = new Params();
			// categoryId is parsed on every sort; a non-numeric value throws NumberFormatException
			// before any request is made.
			params1.CateogryId = Integer.parseInt(activity.categoryId);
			params1.Direction = 1;
			// SortTypeId is 1 here, 2 for rb_xiaoliang and 3 for rb_price; in all three, Direction
			// stays 1 and FilterTypeList is empty.
			params1.SortTypeId = 1;
			params1.FilterTypeList = new ArrayList<>();
			activity.searchProductList(gson.toJson(params1));

			break;
		case R.id.rb_xiaoliang:
			activity.productListLayout.removeAllViews();
			activity.productListLayout.addView(activity.listView);
			Params params2 = new Params();
			params2.CateogryId = Integer.parseInt(activity.categoryId);
			params2.Direction = 1;
			params2.SortTypeId = 2;
			params2.FilterTypeList = new ArrayList<>();
			activity.searchProductList(gson.toJson(params2));

			break;
		case R.id.rb_price:
			activity.productListLayout.removeAllViews();
			activity.productListLayout.addView(activity.listView);
			System.out.println("jiage");
			Params params3 = new Params();
			params3.CateogryId = Integer.parseInt(activity.categoryId);
			params3.Direction = 1;
			params3.SortTypeId = 3;
			params3.FilterTypeList = new ArrayList<>();
			activity.searchProductList(gson.toJson(params3));

			break;
		case R.id.rb_shaixuan:
			activity.productListLayout.removeAllViews();
			activity.productListLayout.addView(activity.filterView);
			activity.leftLayout.removeAllViews();
			activity.leftLayout.addView(activity.leftView);
			activity.rightLayout.removeAllViews();
			activity.rightLayout.addView(activity.rightView);
			// New adapters are built on each tap, so both lists read productListData as it stands
			// at that moment.
			activity.leftListView.setAdapter(new FilterCategoryAdapter(activity));
			activity.rightListView.setAdapter(new FilterValueAdapter(activity));
			activity.rightListView.setOnItemClickListener(new FilterItemClickListener(this));
			break;

		default:
			break;
		}
	}

}
