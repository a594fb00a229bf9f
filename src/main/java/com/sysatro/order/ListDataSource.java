/*
 * Presents an ArrayList as a DataSource; size and indexOf pass straight through to the list, and
 * get adds a bounds check.
 */
package com.sysatro.order;

import java.util.ArrayList;

public class ListDataSource<T> implements DataSource 
{	
	private ArrayList<T> items;
	private int pageSize;
	public ListDataSource(ArrayList<T> items,int pageSize)
	{
		this.items = items;
		this.pageSize = pageSize;
	}
	
	public ListDataSource(ArrayList<T> items)
	{
		// Without an explicit page size, 4 is stored.
		this(items,4);
	}
	
	@Override
	public Object get(int posiztion) 
	{
		// Positions outside the list return an empty string instead of throwing, e.g. -1 or
		// size().
		if(posiztion >= 0 && posiztion <items.size())
			return items.get(posiztion);
		else
			return "";
	}

	@Override
	public int size() 
	{
		return items.size();
	}

	@Override
	public int indexOf(Object item) 
	{
		return items.indexOf(item);
	}
}
