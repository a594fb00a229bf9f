/*
 * Builds the rows of the address list from activity.addressData.accountAddressInfo, which it reads
 * live on every call instead of copying. getView inflates each row view once, keeps its widgets in
 * an AddressViewHolder stored as the view's tag, and then refills every text and icon for the
 * current position. It also attaches new default, edit and delete listeners that write into the
 * adapter or activity and call back into the activity. The edit listener calls updateRegionText,
 * which walks the regions table from a district up to its province and leaves the joined names in
 * activity.editContent.
 */
package com.sysatro;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysatro.entity.GetAdressData;

/**
 * 收货地址列表适配器
 */
class AddressListAdapter extends BaseAdapter {
    /** 持有Activity引用 */
    final AdressManagerActivity activity;
    /**
     * Written by DefaultAddressClickListener from the tapped row's addressId just before it calls
     * setDefaultAddress. It starts empty and then holds the last tapped id.
     */
    String defaultAddressId = "";  // 默认地址ID字符串

    AddressListAdapter(AdressManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // getCount runs before getView's own null check on addressData, so addressData and its
        // list must already exist when the list is attached.
        return activity.addressData.accountAddressInfo.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.addressData.accountAddressInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id belongs to a slot in the list, not to an
        // address, and shifts when rows are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddressViewHolder holder = null;
        if (null == convertView) {
            // The holder is built only for a fresh view. A recycled view skips every findViewById
            // call below and takes its holder back from the tag.
            holder = new AddressViewHolder(this);

            convertView = View.inflate(activity,
                    R.layout.adress_listview_item, null);

            holder.peopleIcon = (ImageView) convertView
                    .findViewById(R.id.img_peoples); // 收件人图标
            holder.phoneIcon = (ImageView) convertView
                    .findViewById(R.id.img_iph); // 联系方式图标
            holder.detailIcon = (ImageView) convertView
                    .findViewById(R.id.img_adressdetail); // 收货地址详情图标
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.adress_username); // 收货人姓名
            holder.phoneText = (TextView) convertView
                    .findViewById(R.id.adress_iph); // 收件人电话号码
            holder.detailText = (TextView) convertView
                    .findViewById(R.id.adress_details); // 收货地址详情
            holder.defaultIcon = (ImageView) convertView
                    .findViewById(R.id.img_defaultadress); // (默认)收件地址图标
            holder.defaultText = (TextView) convertView
                    .findViewById(R.id.text_default); // (默认)收件地址文字
            holder.updateIcon = (ImageView) convertView
                    .findViewById(R.id.img_update); // 编辑图标
            holder.updateText = (TextView) convertView
                    .findViewById(R.id.text_update); // 编辑文字
            holder.deleteIcon = (ImageView) convertView
                    .findViewById(R.id.img_delete); // 删除图标
            holder.deleteText = (TextView) convertView
                    .findViewById(R.id.text_delete); // 删除文字
            holder.defaultLayout = (LinearLayout) convertView
                    .findViewById(R.id.setting_default);
            holder.dottedLineView = (ImageView) convertView
                    .findViewById(R.id.dotted_line); // 虚线
            holder.updateLayout = (LinearLayout) convertView
                    .findViewById(R.id.ll_update); // 编辑
            holder.deleteLayout = (LinearLayout) convertView
                    .findViewById(R.id.ll_delete); // 删除
            convertView.setTag(holder);
        } else {
            holder = (AddressViewHolder) convertView.getTag();
        }

        // 初始化状态界面
        if (activity.addressData != null) {
            // Everything is set again on every call, including new listeners that capture this
            // row's address. A recycled view still shows, and would otherwise act on, the previous
            // row.
            final GetAdressData.AccountAddressInfo accountAddressInfo = (GetAdressData.AccountAddressInfo) getItem(position);

            holder.peopleIcon.setImageResource(R.drawable.adress_people);
            holder.phoneIcon.setImageResource(R.drawable.adress_iphone);
            holder.detailIcon.setImageResource(R.drawable.adressdetail);
            // Only the exact string "True" selects the default icon. Any other value, such as
            // "False" or "true", shows the plain one.
            if (accountAddressInfo.isDefault.equals("True")) {
                holder.defaultIcon.setImageResource(R.drawable.adress_default);
            } else {
                holder.defaultIcon.setImageResource(R.drawable.adress_1);
            }
            holder.updateIcon.setImageResource(R.drawable.adress_update);
            holder.deleteIcon.setImageResource(R.drawable.adress_delete);
            holder.nameText.setText(accountAddressInfo.addressee);
            holder.phoneText.setText(accountAddressInfo.phoneNumber);
            holder.detailText.setText(accountAddressInfo.address);
            holder.defaultText.setText("设置收货地址");
            holder.updateText.setText("编辑");
            holder.deleteText.setText("删除");
            holder.dottedLineView.setImageResource(R.drawable.dottedline);

            // 默认
            holder.defaultLayout.setOnClickListener(new DefaultAddressClickListener(this, accountAddressInfo));

            // 编辑
            holder.updateLayout.setOnClickListener(new EditAddressClickListener(this, accountAddressInfo));

            // 删除
            holder.deleteLayout.setOnClickListener(new DeleteAddressClickListener(this, accountAddressInfo));
        }

        return convertView;
    }

    /**
     * 更新选中地址的级联显示文本
     * 根据当前地址的地区ID,从地区数据库中逐级查询省-市-区名称
     * 将结果保存到activity.editContent中,供编辑地址时显示
     */
    final void updateRegionText() {
        // Each level starts empty or 0, so a level that is not found stops the walk: a cityId of 0
        // skips the city query, and a provinceId of 0 skips the province query.
        String districtName = "";
        int cityId = 0;
        String cityName = "";
        int provinceId = 0;
        String provinceName = "";

        // 根据地区ID查询区级信息
        String condition = "RegionId=" + activity.RegionId;
        // If RegionId is 0 or there is no database, editContent is left as it was.
        if (0 != activity.RegionId && activity.sqlite != null) {
            // The where clause is built from the numeric id. If several rows match, the loop keeps
            // the last row's values.
            Cursor cursor = activity.sqlite.query(true, "regions",
                    activity.columns, condition, null, null, null,
                    null, null, null);
            // 解析查询结果,获取区名称和父级市ID
            while (cursor.moveToNext()) {
                // Column 3 is read as the name and column 2 as the parent id, so
                // activity.columns must keep that order.
                districtName = cursor.getString(3);
                cityId = cursor.getInt(2);
            }
            // Each cursor is closed before the variable is reused for the next level's query.
            cursor.close();

            // 根据市ID查询市级信息
            if (0 != cityId) {
                String cityCondition = "RegionId"
                        + "=" + cityId;
                cursor = activity.sqlite.query(true, "regions",
                        activity.columns, cityCondition, null, null, null,
                        null, null, null);
                // 解析查询结果,获取市名称和父级省ID
                while (cursor.moveToNext()) {
                    cityName = cursor.getString(3);
                    provinceId = cursor.getInt(2);
                }
                cursor.close();
            }

            // 根据省ID查询省级信息
            if (0 != provinceId) {
                String provinceCondition = "RegionId" + "="
                        + provinceId;
                cursor = activity.sqlite.query(true, "regions",
                        activity.columns, provinceCondition, null, null, null,
                        null, null, null);
                // 解析查询结果,获取省名称
                while (cursor.moveToNext()) {
                    provinceName = cursor.getString(3);
                }
                cursor.close();
            }

            // 拼接完整的地址文本（省-市-区 或 市-区）
            if (provinceName != "") {
                // Example: with province "P", city "C" and district "D" this gives "P-C-D". If the
                // district's parent id is 0, both upper levels stay empty and the else branch
                // gives "-D".
                activity.editContent = provinceName + "-" + cityName + "-" + districtName;
            } else {
                activity.editContent = cityName + "-" + districtName;
            }
        }
    }
}
