/*
 * Wraps a single payInfo string in a Serializable object.
 */
package com.sysatro.entity;

import java.io.Serializable;

public class SerializableStringOrder implements Serializable {
	public String payInfo;
}
