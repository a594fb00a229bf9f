/*
 * Holds an order list reply: an error code and message, the orders themselves, and orderListCount,
 * which is kept separately and not checked against orderList. Each order nests its shop name and
 * logo, pay price, status text, the products bought and the labelled operation buttons.
 */
package com.sysatro.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class AllOrderData implements Serializable {

	public int errorCode;
	public ArrayList<OrderList> orderList;
	public String msg;
	public int orderListCount;

	/**
	 * A non-static inner class, so creating one needs an AllOrderData instance, and serializing it
	 * also writes that outer object.
	 */
	public class OrderList implements Serializable {
		public int orderId;
		public ArrayList<OperationButtons> operationButtons;
		public ArrayList<ProductsList> productsList;
		/**
		 * The price is kept as text, so it must be parsed before any sum.
		 */
		public String payPrice;
		public String statusName;
		public String shopLogoUrl;
		public String shopName;

		public class OperationButtons implements Serializable {
			public int operationId;
			public String showlabel;
		}

		public class ProductsList implements Serializable {
			public String productName;
			public int productId;
			public int orderItemId;
			public int buyCount;
			public String thumbnailUrl;
			public String salePrice;
			public String attributes;
		}
	}

}
