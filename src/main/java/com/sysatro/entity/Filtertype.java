/*
 * Describes one chosen filter item: its filter type id, item id and value, and an IsCustomize
 * flag.
 */
package com.sysatro.entity;

import java.io.Serializable;

public class Filtertype implements Serializable {
	public int FilterTypeId;
	public boolean IsCustomize;
	public int ItemId;
	public String ItemValue;
}
