/*
 * Turns the indices picked on the three address wheels into a province-city or
 * province-city-county label and a region id, both stored on the hosting activity, then hides the
 * activity's masking view.
 */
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
		// A null or empty county list means a two-level pick: options3 is ignored, the label is
		// "province-city" and the city id becomes RegionId; otherwise the county name is appended
		// and the county id is used.
		if (activity.counties.get(options1).get(options2) == null
				|| activity.counties.get(options1).get(options2).size() <= 0) {
			city = activity.provinces.get(options1).getPickerViewText()
					+ "-"
					+ activity.cities.get(options1).get(options2)
							.getName();
			activity.RegionId = activity.cities.get(options1)
					.get(options2).getId();

		} else {
			city = activity.provinces.get(options1).getPickerViewText()
					+ "-"
					+ activity.cities.get(options1).get(options2)
							.getName()
					+ "-"
					+ activity.counties.get(options1).get(options2)
							.get(options3).getName();
			activity.RegionId = activity.counties.get(options1)
					.get(options2).get(options3).getId();

		}
		activity.text_city.setText(city);
		activity.vMasker.setVisibility(View.GONE);
	}
}
