/*
 * Opens the detail page for the single general item captured when its grid cell was bound,
 * reaching HomeListAdapter through the grid adapter's host.
 */
package com.sysatro.home;

import android.view.View;

import com.sysatro.entity.HomeJsonData;

/**
 * <p>分类商品宫格布局中商品图片的点击事件监听器</p>
 */
class GeneralItemClickListener  implements View.OnClickListener{

    final GeneralItemAdapter host;
    final HomeJsonData.GeneralCategoryRecommend.Items item;
    GeneralItemClickListener(GeneralItemAdapter h,HomeJsonData.GeneralCategoryRecommend.Items i){host = h;item = i;}

    @Override
    public void onClick(View v) {
        String productId = item.getProductId();
        host.host.openProductDetail(productId);
    }
}
