/*
 * Opens the detail page for the user item captured when its grid cell was bound, going through
 * UserItemAdapter to its HomeListAdapter.
 */
package com.sysatro.home;

import android.view.View;

import com.sysatro.entity.HomeJsonData;

/**
 * <p>商品点击事件处理监听器</p>
 */
class UserItemClickListener implements View.OnClickListener {
    final UserItemAdapter host;
    final HomeJsonData.UserCategoryRecommend.Items item;

    UserItemClickListener(UserItemAdapter h, HomeJsonData.UserCategoryRecommend.Items i) {
        host = h;
        item = i;
    }

    @Override
    public void onClick(View v) {
        String productId = item.getProductId();
        host.host.openProductDetail(productId);
    }
}
