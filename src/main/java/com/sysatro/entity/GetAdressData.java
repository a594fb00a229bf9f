/*
 * Holds a list of account addresses. Here isDefault is a String, whereas UserAddressData uses a
 * boolean, so the two AccountAddressInfo types can't be swapped.
 */
package com.sysatro.entity;

import java.io.Serializable;
import java.util.ArrayList;

/*
 * 获取地址信息
 */
public class GetAdressData implements Serializable {
	public ArrayList<AccountAddressInfo> accountAddressInfo;

	public class AccountAddressInfo implements Serializable {
		public int addressId;
		public String addressee;
		public int regionId;
		public String address;
		public String phoneNumber;
		public String cardId;
		public String isDefault;
	}
}
