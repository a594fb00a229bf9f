/*
 * Holds one order's details under an error code and message. BasicInfo gathers the customer,
 * contact, address, money totals, latest status note, and the invoice and shipping fields, while
 * relatedInfos lists extra itemName and itemContnet pairs.
 */
package com.sysatro.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderDetailData implements Serializable {
	public int errorCode;
	public Data data;
	public String msg;

	public class Data implements Serializable {
		public BasicInfo basicInfo;
		public ArrayList<RelatedInfos> relatedInfos;

		public class BasicInfo implements Serializable {
			public String customerName;
			/**
			 * Money values such as amount and the totals are text, so they need parsing before any
			 * arithmetic.
			 */
			public String amount;
			public String mobileNumber;
			public String address;
			public String totalDiscount;
			public String totalRate;
			public String totalCoupon;
			public String latestMsg;
			public String latestTime;
			public String skmServicePhone;
			public String shippingFee;
			public String addressRegion;
			public int isInvoice;
			public String invoiceContent;
			public String invoiceTitle;
			public int isShipping;
			public int orderStyle;
			public String invoiceType;
		}

		public class RelatedInfos implements Serializable {
			public String itemName;
			public String itemContnet;
		}
	}
}
