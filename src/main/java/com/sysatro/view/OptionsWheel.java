/*
 * Fills three NumberPickers from nested lists: the second wheel shows options2Items at the first
 * wheel's position, and the third shows options3Items at the first two positions. setPicker must
 * come before setCurrentItems or any scrolling, as both rebuild wheels from the stored lists. With
 * linkage on, turning wheel one rebuilds wheels two and three at position 0, and turning wheel two
 * rebuilds wheel three; with it off, the sublists at index 0 are used throughout.
 */
package com.sysatro.view;

import android.view.View;
import android.widget.NumberPicker;

import com.sysatro.R;
import com.sysatro.order.ListDataSource;

import java.util.ArrayList;

/**
 * 三级联动选择滚轮（如省、市、县）
 */
public class OptionsWheel<T> implements NumberPicker.OnValueChangeListener {

	private NumberPicker wheel1, wheel2, wheel3;
	private ArrayList<T> options1Items;
	private ArrayList<ArrayList<T>> options2Items;
	private ArrayList<ArrayList<ArrayList<T>>> options3Items;
	// 联动：第一级变化时刷新第二、三级，第二级变化时刷新第三级
	private boolean linkage;
	/**
	 * Kept so each rebind reapplies the wrapping last chosen in setCyclic.
	 */
	private boolean cyclic1 = true, cyclic2 = true, cyclic3 = true;

	public OptionsWheel(View view) {
		wheel1 = (NumberPicker) view.findViewById(R.id.options1);
		wheel2 = (NumberPicker) view.findViewById(R.id.options2);
		wheel3 = (NumberPicker) view.findViewById(R.id.options3);
		wheel1.setOnValueChangedListener(this);
		wheel2.setOnValueChangedListener(this);
	}

	public void setPicker(ArrayList<T> options1Items,
			ArrayList<ArrayList<T>> options2Items,
			ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean linkage) {
		this.options1Items = options1Items;
		this.options2Items = options2Items;
		this.options3Items = options3Items;
		this.linkage = linkage;
		WheelTime.bind(wheel1, new ListDataSource<T>(options1Items), 0, cyclic1);
		// Order matters: updateOptions3 reads wheel two's value, so wheel two is rebound first.
		updateOptions2(0);
		updateOptions3(0);
	}

	public void setCurrentItems(int option1, int option2, int option3) {
		WheelTime.bind(wheel1, new ListDataSource<T>(options1Items), option1, cyclic1);
		updateOptions2(option2);
		updateOptions3(option3);
	}

	public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
		this.cyclic1 = cyclic1;
		this.cyclic2 = cyclic2;
		this.cyclic3 = cyclic3;
		wheel1.setWrapSelectorWheel(cyclic1);
		wheel2.setWrapSelectorWheel(cyclic2);
		wheel3.setWrapSelectorWheel(cyclic3);
	}

	/**
	 * 三级当前选中的位置
	 */
	public int[] getCurrentItems() {
		// These are positions; index the option lists with them to get the chosen entries.
		return new int[] { wheel1.getValue(), wheel2.getValue(), wheel3.getValue() };
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		if (!linkage) {
			return;
		}
		if (picker == wheel1) {
			updateOptions2(0);
		}
		updateOptions3(0);
	}

	private void updateOptions2(int option2) {
		int option1 = linkage ? wheel1.getValue() : 0;
		WheelTime.bind(wheel2, new ListDataSource<T>(options2Items.get(option1)), option2, cyclic2);
	}

	private void updateOptions3(int option3) {
		int option1 = linkage ? wheel1.getValue() : 0;
		int option2 = linkage ? wheel2.getValue() : 0;
		// 没有下一级时显示空项
		ArrayList<ArrayList<T>> lists = options3Items.get(option1);
		// A shorter third-level list gives an empty one: position 2 against two lists fails 2 < 2.
		ArrayList<T> items = option2 < lists.size() ? lists.get(option2) : new ArrayList<T>();
		WheelTime.bind(wheel3, new ListDataSource<T>(items), option3, cyclic3);
	}
}
