/*
 * Serializable holder for a single mobileNum string, read and set through its getter and setter.
 */
package com.sysatro.entity;

import java.io.Serializable;

/*
 * 手机号是否已注册，未注册为"false"
 */
public class IsRegister implements Serializable {

	private String mobileNum;

	public String getMobileNum() {
		return mobileNum;
	}

	public void setMobileNum(String mobileNum) {
		this.mobileNum = mobileNum;
	}

}
