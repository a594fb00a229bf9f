package com.sysatro;

import android.view.View;

import com.sysatro.entity.GetAdressData;
import com.sysatro.util.CardIdCipher;

/**
 * 编辑地址
 */
class EditAddressClickListener implements View.OnClickListener {
    final AddressListAdapter adapter;
    final GetAdressData.AccountAddressInfo accountAddressInfo;

    EditAddressClickListener(AddressListAdapter adapter, GetAdressData.AccountAddressInfo accountAddressInfo) {
        this.adapter = adapter;
        this.accountAddressInfo = accountAddressInfo;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.titleText.setText("编辑地址");
        adapter.activity.addressId = accountAddressInfo.addressId + "";
        adapter.activity.addButton.setText("确定");
        // The list is replaced by the shared add form, which serves as the edit form once the
        // title and button are relabelled.
        adapter.activity.addressContainer.removeAllViews();
        adapter.activity.addressContainer.addView(adapter.activity.addLayout);
        adapter.activity.nameEdit.setText(accountAddressInfo.addressee);
        // The decrypted id needs at least 14 characters, or substring throws. Characters 4 to 13
        // are masked, so an 18-character id keeps its first 4 and last 4. replaceAll takes that
        // slice as a regex.
        adapter.activity.codeValue = CardIdCipher
                .decrypt(accountAddressInfo.cardId);
        adapter.activity.showCode = adapter.activity.codeValue.replaceAll(
                adapter.activity.codeValue.substring(4, 14), "**********");
        adapter.activity.codeEdit.setText(adapter.activity.showCode);
        adapter.activity.phoneEdit.setText(accountAddressInfo.phoneNumber);
        // This must be set before updateRegionText, which reads it.
        adapter.activity.pendingIndex = accountAddressInfo.regionId;
        adapter.updateRegionText();
        // tempText is not cleared first, so a skipped lookup leaves the earlier value.
        if (adapter.activity.tempText != "") {
            adapter.activity.cityText.setText(adapter.activity.tempText);
        }
        adapter.activity.detailEdit.setText(accountAddressInfo.address);
    }
}
