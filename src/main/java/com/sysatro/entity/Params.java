/*
 * Collects list query settings: category id, sort type, direction, and the chosen Filtertype
 * entries.
 */
package com.sysatro.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class Params implements Serializable {
	public int CateogryId;
	public int SortTypeId;
	public int Direction;
	public ArrayList<Filtertype> FilterTypeList;
}
