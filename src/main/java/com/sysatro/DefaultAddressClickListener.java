/*
 * Handles the set-as-default tap on an address row. It stores the row's addressId on the adapter
 * and then asks the activity to make that id the default address.
 */
package com.sysatro;

import android.view.View;

import com.sysatro.entity.GetAdressData;

/**
 * 设为默认地址
 */
class DefaultAddressClickListener implements View.OnClickListener {
    final AddressListAdapter adapter;
    final GetAdressData.AccountAddressInfo accountAddressInfo;

    DefaultAddressClickListener(AddressListAdapter adapter, GetAdressData.AccountAddressInfo accountAddressInfo) {
        this.adapter = adapter;
        this.accountAddressInfo = accountAddressInfo;
    }

    @Override
    public void onClick(View v) {
        // Adding an empty string turns the id into text; for example, an id of 12 becomes "12".
        adapter.defaultAddressId = accountAddressInfo.addressId + "";
        if (adapter.defaultAddressId != "" && adapter.defaultAddressId != null) {
            adapter.activity.setDefaultAddress(adapter.defaultAddressId);
        }
    }
}
