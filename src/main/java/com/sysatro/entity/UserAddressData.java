/*
 * Holds a list of account addresses with id, recipient, region id, address, phone and card id,
 * plus a boolean isDefault that defaults to false.
 */
package com.sysatro.entity;

import java.io.Serializable;
import java.util.ArrayList;

/*
 * 地址管理
 */
public class UserAddressData implements Serializable {
    public ArrayList<AccountAddressInfo> accountAddressInfo;

    public class AccountAddressInfo implements Serializable {
        public int addressId;
        public String addressee;
        public int regionId;
        public String address;
        public String phoneNumber;
        public String cardId;
        public boolean isDefault;
    }

}
