/*
 * Pairs two strings, str and path, with no logic of its own.
 */
package com.sysatro.entity;

import java.io.Serializable;

public class ImfCodeData implements Serializable {
	public String str;
	public String path;
}
