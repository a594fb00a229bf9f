/*
 * Serializable holder for the single result string of a registration reply.
 */
package com.sysatro.entity;

import java.io.Serializable;

/*
 * 注册结果，成功为"success"
 */
public class ResultRegister implements Serializable {

	private String result;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

}
