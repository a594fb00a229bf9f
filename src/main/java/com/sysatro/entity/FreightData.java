/*
 * Carries a float shipping fee inside a Data object, next to a numeric code and status text; data
 * stays null until set.
 */
package com.sysatro.entity;

import java.io.Serializable;

/*
 * 记录运费信息
 */
public class FreightData implements Serializable {
	public int code;
	public String status;
	public Data data;

	public class Data implements Serializable {
		public float shippingFee;
	}
}
