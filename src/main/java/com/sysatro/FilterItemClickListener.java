/*
 * Opens a new ProductListActivity for the tapped filter value, passing its ItemId and the current
 * categoryId as extras.
 */
package com.sysatro;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class FilterItemClickListener implements AdapterView.OnItemClickListener {
final SortCheckedListener sortListener;
	FilterItemClickListener(SortCheckedListener sortCheckedListener) {
		this.sortListener = sortCheckedListener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only the pass where i equals position acts, so one value is read per tap, always from
		// the first filter group (index 0).
		for (int i = 0; i < parent.getCount(); i++) {
			if (position == i) {
				sortListener.activity.itemId = sortListener.activity.productListData.data.filterList.get(0).Values
						.get(i).ItemId;
				// A null or empty ItemId ends the tap without starting anything.
				if ("".equals(sortListener.activity.itemId) || sortListener.activity.itemId == null)
					return;

				Intent intent1 = new Intent(sortListener.activity,
						ProductListActivity.class);
				intent1.putExtra("itemId", sortListener.activity.itemId);
				intent1.putExtra("CateogryId", sortListener.activity.categoryId);
				intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				sortListener.activity.startActivity(intent1);
			}
		}
	}
}
