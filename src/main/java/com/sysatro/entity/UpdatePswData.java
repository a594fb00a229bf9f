/*
 * Holds a single int Result, which is 0 until set.
 */
package com.sysatro.entity;

import java.io.Serializable;

/*
 * 修改密码后返回的json
 */
public class UpdatePswData implements Serializable {
	public int Result;

}
