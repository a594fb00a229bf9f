package com.sysatro;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 订单项点击监听器
 */
class CollectedGoodsItemClickListener implements AdapterView.OnItemClickListener {
    final CollectedGoodsActivity activity;

    CollectedGoodsItemClickListener(CollectedGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // This opens the order detail screen with the same "detailId" and "orderList" extras as
        // the order list. position must match allOrderData.orderList.
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra("detailId",
                activity.allOrderData.orderList.get(position).orderId);
        intent.putExtra("orderList", activity.allOrderData.orderList
                .get(position).productsList);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
