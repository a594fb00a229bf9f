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
        adapter.activity.tv_title.setText("编辑地址");
        adapter.activity.addressId = accountAddressInfo.addressId + "";
        adapter.activity.btnAdd.setText("确定");
        // The list is replaced by the shared add form, which serves as the edit form once the
        // title and button are relabelled.
        adapter.activity.flAddress.removeAllViews();
        adapter.activity.flAddress.addView(adapter.activity.adressAdd);
        adapter.activity.edt_name.setText(accountAddressInfo.addressee);
        // Characters 4 to 13 are masked, so an 18-character id keeps its first 4 and last 4.
        // replaceAll takes that slice as a regex. An address without id (shorter) shows it as is.
        adapter.activity.decryptedCardId = CardIdCipher
                .decrypt(accountAddressInfo.cardId);
        adapter.activity.maskingContent = adapter.activity.decryptedCardId.length() < 14 ? adapter.activity.decryptedCardId : adapter.activity.decryptedCardId.replaceAll(
                adapter.activity.decryptedCardId.substring(4, 14), "**********");
        adapter.activity.edt_code_1.setText(adapter.activity.maskingContent);
        adapter.activity.edt_iphone.setText(accountAddressInfo.phoneNumber);
        // This must be set before updateRegionText, which reads it.
        adapter.activity.RegionId = accountAddressInfo.regionId;
        adapter.updateRegionText();
        // editContent is not cleared first, so a skipped lookup leaves the earlier value.
        if (adapter.activity.editContent != "") {
            adapter.activity.text_city.setText(adapter.activity.editContent);
        }
        adapter.activity.edt_detailadress.setText(accountAddressInfo.address);
    }
}
