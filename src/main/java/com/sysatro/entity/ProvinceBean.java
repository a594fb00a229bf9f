/*
 * Serializable region entry with an int id and a name; WheelTime.bind shows the name from
 * getPickerViewText as the wheel label.
 */
package com.sysatro.entity;

import java.io.Serializable;

/*
 * 地区（省、市、县），用于地区选择器
 */
public class ProvinceBean implements Serializable {

	private int id;

	private String name;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 选择器上显示的文字
	 */
	public String getPickerViewText() {
		return name;
	}

}
