/*
 * Fragment whose whole UI is the pay_external layout, inflated without attaching it to the
 * container because the fragment manager adds the returned view itself.
 */
package com.sysatro.demo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ExternalFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(com.sysatro.R.layout.pay_external,
				container, false);
	}
}
