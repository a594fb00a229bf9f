/*
 * Holds purchase history under an error code and message; each entry has a product id, name,
 * thumbnail link, and the buy date as text.
 */
package com.sysatro.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ShoppingRecordData implements Serializable {

	public int errorCode;
	public ArrayList<ShoppingHistoryList> shoppingHistoryList;
	public String msg;

	public class ShoppingHistoryList implements Serializable {
		public int productId;
		public String productName;
		public String productThumnailUrl;
		public String buyDate;
	}

}
