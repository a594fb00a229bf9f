/*
 * Serializable holder for one int registration outcome, with a getter and setter.
 */
package com.sysatro.entity;

import java.io.Serializable;

/*
 * 注册结果，成功为1（json键为"Result"）
 */
public class ResultRegisterCode implements Serializable {

	private int Result;

	public int getResult() {
		return Result;
	}

	public void setResult(int result) {
		this.Result = result;
	}

}
