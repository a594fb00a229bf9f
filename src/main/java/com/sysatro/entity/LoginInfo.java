/*
 * Serializable login reply with two strings, the verification result and a pid, each with a getter
 * and setter.
 */
package com.sysatro.entity;

import java.io.Serializable;

/*
 * 登录后返回的json
 */
public class LoginInfo implements Serializable {

	/**
	 * 登录结果，成功为"succeed"
	 */
	private String verification;

	private String pid;

	public String getVerification() {
		return verification;
	}

	public void setVerification(String verification) {
		this.verification = verification;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

}
