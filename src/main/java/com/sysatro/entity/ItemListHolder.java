/*
 * Wraps a list of ItemRecord objects; unlike most classes here, it is not Serializable.
 */
package com.sysatro.entity;

import java.util.ArrayList;

public class ItemListHolder {
    public ArrayList<ItemRecord> items;
}
