package com.sysatro;

import android.view.View;

import com.sysatro.entity.ProvinceBean;

class AddressPickListener implements OnOptionsSelectListener {

	final AdressManagerActivity activity;

	AddressPickListener(AdressManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOptionsSelected(int options1, int options2,
			int options3) {
		String city;
		if (activity.连无怨.get(options1).get(options2) == null
				|| activity.连无怨.get(options1).get(options2).size() <= 0) {
			city = activity.空号嗯.get(options1).getPickerViewText()
					+ "-"
					+ activity.让他.get(options1).get(options2)
							.getName();
			activity.RegionId = activity.让他.get(options1)
					.get(options2).getId();

		} else {
			city = activity.空号嗯.get(options1).getPickerViewText()
					+ "-"
					+ activity.让他.get(options1).get(options2)
							.getName()
					+ "-"
					+ activity.连无怨.get(options1).get(options2)
							.get(options3).getName();
			activity.RegionId = activity.连无怨.get(options1)
					.get(options2).get(options3).getId();

		}
		activity.text_city.setText(city);
		activity.vMasker.setVisibility(View.GONE);
	}
}
