/*
 * Presents a run of consecutive integers, both ends included, as a DataSource; the no-argument
 * constructor gives 0 to 9.
 */
package com.sysatro.order;

public class IntRangeDataSource implements DataSource 
{
	private int start;
	private int end;
	
	public IntRangeDataSource()
	{
		this(0,9);
	}
	
	public IntRangeDataSource(int start,int end)
	{
		this.start=start;
		this.end=end;
	}
		
	@Override
	public Object get(int posiztion) 
	{
		// Positions outside the range return 0 instead of throwing: with start 5 and end 8,
		// position 2 gives 7 and position 4 gives 0.
		if(posiztion >= 0 && posiztion < size())
			return start + posiztion;
		else
			return 0;
	}

	@Override
	public int size() 
	{
		return end - start + 1;
	}

	@Override
	public int indexOf(Object item) 
	{
		// The item must be an Integer; 7 in a range starting at 5 gives index 2.
		return (Integer)item - start;
	}

}
