/*
 * Caches the widgets of one address row, so AddressListAdapter can refill a recycled row without
 * searching its layout again.
 */
package com.sysatro;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 收货地址列表项ViewHolder
 */
class AddressViewHolder {
    final AddressListAdapter adapter;

    ImageView peopleIcon;      // 收货人图标
    ImageView phoneIcon;       // 电话图标
    ImageView detailIcon;      // 地址图标
    TextView nameText;         // 收货人姓名
    TextView phoneText;        // 电话号码
    TextView detailText;       // 地址详情
    ImageView defaultIcon;     // 默认地址图标
    TextView defaultText;      // 默认地址文本
    ImageView updateIcon;      // 编辑图标
    TextView updateText;       // 编辑文本
    ImageView deleteIcon;      // 删除图标
    TextView deleteText;       // 删除文本
    /**
     * The three LinearLayouts are the click targets. getView puts the default, edit and delete
     * listeners on them, not on the icons or texts.
     */
    LinearLayout defaultLayout;    // 默认地址布局
    ImageView dottedLineView;      // 虚线
    LinearLayout updateLayout;     // 编辑布局
    LinearLayout deleteLayout;     // 删除布局

    AddressViewHolder(AddressListAdapter adapter) {
        this.adapter = adapter;
    }
}
