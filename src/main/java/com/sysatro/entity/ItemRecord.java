/*
 * One item with a title, description and quantity; quantity defaults to 0, and the class is not
 * Serializable.
 */
package com.sysatro.entity;

public class ItemRecord {
    public String title;
    public String description;
    public int quantity;

}
