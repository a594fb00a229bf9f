/*
 * Indexed access to a set of items: how many there are, where an item sits, and which item sits at
 * a position.
 */
package com.sysatro.order;

public interface DataSource<T> 
{
	/**
	 * 返回当前数量
	 */
	int size();
	
	/**
	 * 返回索引项
	 */
	int indexOf(T item);
	
	/**
	 * 返回当前索引项
	 */
	T get(int position);
}
