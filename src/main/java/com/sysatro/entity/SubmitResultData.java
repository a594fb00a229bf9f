/*
 * Carries an int result, a message and returnOrderId, which default to 0, null and 0.
 */
package com.sysatro.entity;

import java.io.Serializable;

public class SubmitResultData implements Serializable {

	public int result;
	public String msg;
	public int returnOrderId;


}
