/*
 * Deletes the tapped address by writing its id into the activity's shared addressId field and then
 * calling deleteAddress, which takes no argument.
 */
package com.sysatro;

import android.view.View;

import com.sysatro.entity.GetAdressData;

/**
 * 删除地址
 */
class DeleteAddressClickListener implements View.OnClickListener {
    final AddressListAdapter adapter;
    final GetAdressData.AccountAddressInfo accountAddressInfo;

    DeleteAddressClickListener(AddressListAdapter adapter, GetAdressData.AccountAddressInfo accountAddressInfo) {
        this.adapter = adapter;
        this.accountAddressInfo = accountAddressInfo;
    }

    @Override
    public void onClick(View v) {
        // This must come before the call, since the id reaches deleteAddress only through this
        // field. The edit listener writes the same field.
        adapter.activity.addressId = accountAddressInfo.addressId + "";
        adapter.activity.deleteAddress();
    }
}
