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
		if (activity.regions.get(options1).get(options2) == null
				|| activity.regions.get(options1).get(options2).size() <= 0) {
			city = activity.provinces.get(options1).getPickerViewText()
					+ "-"
					+ activity.provinceCities.get(options1).get(options2)
							.getName();
			activity.regionId = activity.provinceCities.get(options1)
					.get(options2).getId();

		} else {
			city = activity.provinces.get(options1).getPickerViewText()
					+ "-"
					+ activity.provinceCities.get(options1).get(options2)
							.getName()
					+ "-"
					+ activity.regions.get(options1).get(options2)
							.get(options3).getName();
			activity.regionId = activity.regions.get(options1)
					.get(options2).get(options3).getId();

		}
		activity.cityText.setText(city);
		activity.maskView.setVisibility(View.GONE);
	}
}
