/*
 * Wraps one security-code string behind a getter and setter; until the setter is called, the
 * getter returns null.
 */
package com.sysatro.entity;

import java.io.Serializable;

public class CodeInfo implements Serializable {
	
	/**
	 * 短信码
	 */
	private String secturityCode;

	public String getSecturityCode() {
		return secturityCode;
	}

	public void setSecturityCode(String secturityCode) {
		this.secturityCode = secturityCode;
	}

	

}
