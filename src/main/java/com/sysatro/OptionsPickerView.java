/*
 * Options picker dialog that inflates its layout into the base view's content container and hands
 * wheel data, positions and cycling to an OptionsWheel. Submit reads the three current wheel
 * indices and passes them to the registered listener, while cancel only dismisses; both paths
 * close the dialog.
 */
package com.sysatro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sysatro.view.BasePickerView;
import com.sysatro.view.OptionsWheel;

import java.util.ArrayList;

public class OptionsPickerView<T> extends BasePickerView implements
		View.OnClickListener {

	private View btnSubmit, btnCancel;
	private TextView tvTitle;
	OptionsWheel optionsWheel;

	public OptionsPickerView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.pickerview_options, contentContainer);
		btnSubmit = findViewById(R.id.btnSubmit);
		// onClick switches on these string tags, so they must stay "submit" and "cancel".
		btnSubmit.setTag("submit");
		btnCancel = findViewById(R.id.btnCancel);
		btnCancel.setTag("cancel");
		btnSubmit.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
		tvTitle = (TextView) findViewById(R.id.tvTitle);

		View optionspicker = findViewById(R.id.optionspicker);
		optionsWheel = new OptionsWheel<T>(optionspicker);
	}

	/**
	 * The three nested lists and the linkage flag go straight to the wheel; the second and third
	 * lists are indexed by the choice made on the wheel before them.
	 */
	public void setPicker(ArrayList<T> options1Items,
			ArrayList<ArrayList<T>> options2Items,
			ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean linkage) {
		optionsWheel.setPicker(options1Items, options2Items, options3Items,
				linkage);
	}

	public void setCurrentItems(int option1, int option2, int option3) {
		optionsWheel.setCurrentItems(option1, option2, option3);
	}

	public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
		optionsWheel.setCyclic(cyclic1, cyclic2, cyclic3);
	}

	@Override
	public void onClick(View v) {
		// Any view whose tag is not "cancel" is treated as submit.
		String tag = (String) v.getTag();
		if (tag.equals("cancel")) {
			dismiss();
			return;
		} else {
			// With no listener set, submit just closes the picker.
			if (listener != null) {
				int[] optionsCurrentItems = optionsWheel.getCurrentItems();
				listener.onOptionsSelected(optionsCurrentItems[0],
						optionsCurrentItems[1], optionsCurrentItems[2]);
			}
			dismiss();
			return;
		}
	}

	private OnOptionsSelectListener listener;

	public void setOnOptionsSelectListener(OnOptionsSelectListener listener) {
		this.listener = listener;
	}
}
